package com.lanvalor.qingdaopijiu.Bean;

/**
 * The initPassword answer: the Ping An order (orderid, P2PCode, thirdCustId, custAccId, mobile)
 * handed to the pay-password step; its data has the shape of {@link VerificationBean.DataBean}.
 */
public class PasswordBean extends VerificationBean {
}
