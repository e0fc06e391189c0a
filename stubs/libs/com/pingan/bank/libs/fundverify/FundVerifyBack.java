/*
 * Stand-in for FundVerifyBack of the Ping An Bank fund-verify SDK (a vendor AAR, not served): the
 * steps of a verification as PAFundVerify runs them.
 */
package com.pingan.bank.libs.fundverify;

public interface FundVerifyBack {

    void startCheck();

    void processCheck();

    void finishCheck();

    void failedCheck(String checkErrorMessage);
}
