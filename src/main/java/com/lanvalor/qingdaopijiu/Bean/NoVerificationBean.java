package com.lanvalor.qingdaopijiu.Bean;

/**
 * The withdrawal checked before the bank step (cashAmt, remark, cardNumber): the fields of
 * {@link MemberBean} without its websign.
 */
public class NoVerificationBean extends MemberBean {
}
