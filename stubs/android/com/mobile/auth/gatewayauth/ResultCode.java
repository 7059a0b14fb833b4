package com.mobile.auth.gatewayauth;

/** Stand-in for the number-authentication SDK's result codes (see PhoneNumberAuthHelper). */
public final class ResultCode {
    public static final String CODE_SUCCESS = "600000";
    public static final String CODE_ERROR_NO_SIM = "600007";

    private ResultCode() {
    }
}
