/** Stand-in for Transferee 1.6.x (com.hitomi.tilibrary), not served: loads one picture of the viewer into an ImageView. */
package com.hitomi.tilibrary.loader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageLoader {
    /** Reports back through the callback: onStart, then onDelivered with STATUS_DISPLAY_SUCCESS or _FAILED. */
    interface SourceCallback {
        int STATUS_DISPLAY_SUCCESS = 1;
        int STATUS_DISPLAY_FAILED = 2;

        void onStart();

        void onDelivered(int status);
    }

    void showImage(String imageUrl, ImageView imageView, Drawable placeholder, SourceCallback sourceCallback);
}
