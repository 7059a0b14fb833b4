/** Stand-in for Umeng U-Push (com.umeng.message.api), not served: builds the in-app message view. */
package com.umeng.message.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.umeng.message.entity.UMessage;

public interface UPushInAppMessageHandler {
    View getView(Context context, UMessage message, FrameLayout.LayoutParams params);
}
