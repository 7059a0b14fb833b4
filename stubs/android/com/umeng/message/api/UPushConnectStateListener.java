/** Stand-in for Umeng U-Push (com.umeng.message.api), not served: push channel connection state. */
package com.umeng.message.api;

public interface UPushConnectStateListener {
    void onConnectStateChanged(boolean connected);
}
