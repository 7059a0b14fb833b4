package com.lanlatro.httplib.net;

/**
 * A failed request as callers read it: the server's code and message, or a network/parse failure.
 */
public class OkHttpException extends Exception {

    private final int ecode;
    private final String emsg;

    /**
     * emsg is also the Throwable message, so getMessage returns the same text.
     */
    public OkHttpException(int ecode, String emsg) {
        super(emsg);
        this.ecode = ecode;
        this.emsg = emsg;
    }

    public int getEcode() {
        return ecode;
    }

    public String getEmsg() {
        return emsg;
    }
}
