package com.mobile.auth.gatewayauth;

/** Stand-in for the number-authentication SDK's token callback (see PhoneNumberAuthHelper). */
public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
