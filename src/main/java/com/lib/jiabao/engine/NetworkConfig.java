package com.lib.jiabao.engine;

import com.lanlatro.httplib.net.ServerHost;

/**
 * Backend addresses of the OkGo calls and relative links; ServerHost's setting replaces the
 * production host in tests and the start command.
 */
public class NetworkConfig {
    /**
     * Worked out once when the class loads; a later ServerHost change does not reach it.
     */
    public static String SERVER = ServerHost.url("https://apis.greenrecycle.example");
    /** Prefix of relative file/image paths (UrlUtil). */
    public static String SERVER_TEMP = SERVER;
}
