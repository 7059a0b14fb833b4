/** Stand-in for Umeng U-Push (com.umeng.message.api), not served: vendor-channel token callback. */
package com.umeng.message.api;

public interface UPushThirdTokenCallback {
    void onToken(String type, String token);
}
