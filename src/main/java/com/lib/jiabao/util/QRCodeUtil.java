package com.lib.jiabao.util;

import android.graphics.Bitmap;

/**
 * Plain QR code of a text, without a logo, keeping its white border.
 */
public class QRCodeUtil {
    public static Bitmap createQRCodeBitmap(String content, int width, int height) {
        return QrCodeGenerator.generateBitmap(content, width, height, null, false);
    }
}
