/** Stand-in for the GeeTest-like captcha v4 SDK (com.dorsarix.gtcaptcha4), not in the tree: the captcha's settings. */
package com.dorsarix.gtcaptcha4;

public class DorsarixCaptcha4Config {
    final boolean debug;
    final String resourcePath;
    final String language;
    final int timeOut;
    final boolean canceledOnTouchOutside;

    private DorsarixCaptcha4Config(Builder b) {
        debug = b.debug;
        resourcePath = b.resourcePath;
        language = b.language;
        timeOut = b.timeOut;
        canceledOnTouchOutside = b.canceledOnTouchOutside;
    }

    public static class Builder {
        private boolean debug;
        private String resourcePath;
        private String language;
        private int timeOut = 10000;
        private boolean canceledOnTouchOutside = true;

        public Builder setDebug(boolean debug) { this.debug = debug; return this; }
        public Builder setResourcePath(String path) { resourcePath = path; return this; }
        public Builder setLanguage(String language) { this.language = language; return this; }
        public Builder setTimeOut(int millis) { timeOut = millis; return this; }
        public Builder setCanceledOnTouchOutside(boolean cancel) { canceledOnTouchOutside = cancel; return this; }

        public DorsarixCaptcha4Config build() {
            return new DorsarixCaptcha4Config(this);
        }
    }
}
