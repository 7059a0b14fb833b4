package com.lib.jiabao.listener;

/**
 * Result of VerificationCodeTool.modifyToken: the url token, or a failure without reason.
 */
public interface TokenListener {
    void getToken(String urlToken);

    /**
     * No reason is passed, so callers show their own message.
     */
    void getFailed();
}
