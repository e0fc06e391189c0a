package com.lanvalor.qingdaopijiu.utils;

/**
 * Bank-card number check (Luhn): "true" for a number that passes, else what is wrong with it.
 */
public class yinhang {

    public static String luhmCheck(String cardNo) {
        if (cardNo == null || !cardNo.matches("\\d{16,19}")) {
            return "银行卡号应为16到19位数字";
        }
        int sum = 0;
        for (int i = cardNo.length() - 1, n = 0; i >= 0; i--, n++) {
            int digit = cardNo.charAt(i) - '0';
            if (n % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0 ? "true" : "银行卡号校验不通过";
    }
}
