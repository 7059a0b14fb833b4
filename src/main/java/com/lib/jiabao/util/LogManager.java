package com.lib.jiabao.util;

import android.util.Log;

/**
 * The app's logger: messages are format strings ("url:%s") with their arguments.
 */
public class LogManager {
    private static final Logger LOGGER = new Logger("jiabao");

    public static Logger getLogger() {
        return LOGGER;
    }

    public static class Logger {
        private final String tag;

        Logger(String tag) {
            this.tag = tag;
        }

        public void e(String msg, Object... args) {
            // Without args, msg is logged as is, so a '%' in it cannot break formatting.
            Log.e(tag, args.length == 0 ? msg : String.format(msg, args));
        }
    }
}
