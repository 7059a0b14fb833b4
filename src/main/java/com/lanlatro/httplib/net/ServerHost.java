package com.lanlatro.httplib.net;

import okhttp3.HttpUrl;

/**
 * The one backend setting: the system property "jiabao.server" (a base URL such as
 * http://127.0.0.1:8080), set by the tests and the start command to the local backend stand-in.
 * When it is unset every caller keeps the host its code names.
 */
public class ServerHost {

    public static final String PROPERTY = "jiabao.server";

    /** The base URL to use instead of codeUrl. */
    public static String url(String codeUrl) {
        String server = System.getProperty(PROPERTY);
        return server == null || server.isEmpty() ? codeUrl : server;
    }

    /** The host to use instead of codeHost. */
    public static String host(String codeHost) {
        String server = System.getProperty(PROPERTY);
        return server == null || server.isEmpty() ? codeHost : HttpUrl.get(server).host();
    }
}
