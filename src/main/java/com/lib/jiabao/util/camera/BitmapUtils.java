package com.lib.jiabao.util.camera;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    /**
     * Turns a captured frame upright: the back camera (0) is rotated 90 degrees, the front camera
     * (1) 270 degrees and mirrored. A null bitmap stays null.
     */
    public static Bitmap setTakePicktrueOrientation(int cameraId, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        // Ids other than 1 are treated like the back camera.
        if (cameraId == 1) {
            matrix.postRotate(270);
            matrix.postScale(-1, 1);
        } else {
            matrix.postRotate(90);
        }
        // filter true smooths the rotated pixels; the source bitmap is left as it is, so the
        // caller owns both.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Writes the bitmap as a JPEG to path. */
    public static void saveBitmap(Bitmap bitmap, String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Quality 100 gives the largest JPEG; the stream is closed even if writing throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }
}
