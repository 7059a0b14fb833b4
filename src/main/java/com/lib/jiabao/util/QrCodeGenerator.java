/*
 * Builds a QR code bitmap with ZXing. The content is encoded into a BitMatrix with UTF-8, the
 * highest error correction level and a one-module quiet zone. Optionally the matrix is cropped to
 * the rectangle around its set modules. Each module then becomes a black or white ARGB pixel. If a
 * logo is given, it is drawn centred at about 15% of the code's width. Any exception while
 * encoding or drawing makes generateBitmap return null.
 */
package com.lib.jiabao.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QrCodeGenerator {

    /**
     * The bitmap takes the matrix's final size, so with border removal it is smaller than the
     * requested width and height.
     */
    public static Bitmap generateBitmap(String content, int width, int height, Bitmap logo, boolean needDeleteWhiteBorder) {
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            // 设置二维码字符集
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 设置二维码纠错级别
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            // 设置生成二维码的宽度和高度
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            if(needDeleteWhiteBorder){
                bitMatrix = deleteWhite(bitMatrix);
            }
            // Size is read after the optional crop, so pixel indexing matches the matrix actually
            // used.
            int xLength = bitMatrix.getWidth();
            int yLength = bitMatrix.getHeight();
            int[] pixels = new int[xLength * yLength];
            for (int y = 0; y < yLength; y++) {
                for (int x = 0; x < xLength; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Pixels are stored row by row at y * xLength + x, which fits the stride
                        // of xLength passed to setPixels.
                        pixels[y * xLength + x] = 0xff000000;
                    } else {
                        pixels[y * xLength + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(xLength, yLength, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, xLength, 0, 0, xLength, yLength);
            // addLogo can itself return null for a zero-size code, so callers must handle null on
            // both paths.
            return logo != null ? addLogo(bitmap, logo) : bitmap;
        } catch (Exception e) {
            return null;
        }
    }
    private static  BitMatrix deleteWhite(BitMatrix matrix){
        // The rectangle holds left, top, width and height. For rec {10, 10, 80, 80}, the new
        // matrix is 81 by 81, and cell (i, j) copies cell (i + 10, j + 10).
        int[] rec=matrix.getEnclosingRectangle();
        int resWidth=rec[2]+1;
        int resHeight=rec[3]+1;
        BitMatrix resMatrix=new BitMatrix(resWidth,resHeight);
        resMatrix.clear();
        for(int i=0;i<resWidth;i++){
            for(int j=0;j<resHeight;j++){
                if(matrix.get(i+rec[0], j+rec[1]))
                    resMatrix.set(i,j);
            }
        }
        return resMatrix;
    }
    private static Bitmap addLogo(Bitmap qrBitmap, Bitmap logoBitmap) {
        if (qrBitmap == null) {
            return null;
        } else if (logoBitmap == null) {
            return qrBitmap;
        }
        int qrBitmapDrawLength = qrBitmap.getWidth();
        int qrBitmapDrawHeight = qrBitmap.getHeight();
        int logoBitmapDrawLength = logoBitmap.getWidth();
        int logoBitmapDrawHeight = logoBitmap.getHeight();
        // A zero-size code gives null. A zero-size logo returns the code without a logo.
        if (qrBitmapDrawLength != 0 && qrBitmapDrawHeight != 0) {
            if (logoBitmapDrawLength != 0 && logoBitmapDrawHeight != 0) {


                // The scale comes from width alone and is applied to both axes, which keeps the
                // logo's aspect ratio. For a 500-wide code and a 200-wide logo, 500 * 0.15 / 200 =
                // 0.375, so the logo draws 75 px wide.
                float scaleFactor = qrBitmapDrawLength * 0.15f / logoBitmapDrawLength;



                Bitmap bitmap = Bitmap.createBitmap(qrBitmapDrawLength, qrBitmapDrawHeight, Bitmap.Config.ARGB_8888);

                try {
                    Canvas canvas = new Canvas(bitmap);
                    // The code is drawn before the canvas is scaled, so only the logo is affected
                    // by the scale.
                    canvas.drawBitmap(qrBitmap, 0.0F, 0.0F, null);

                    // Scaling about the centre, then drawing the logo at the centred offset, keeps
                    // the shrunken logo centred over the code.
                    canvas.scale(scaleFactor, scaleFactor, qrBitmapDrawLength / 2, qrBitmapDrawHeight / 2);
                    canvas.drawBitmap(logoBitmap, (qrBitmapDrawLength - logoBitmapDrawLength) / 2, (qrBitmapDrawHeight - logoBitmapDrawHeight) / 2, null);
                    canvas.save();
                    canvas.restore();
                } catch (Exception e) {
                    // If drawing fails, null is returned instead of a partly drawn bitmap.
                    bitmap = null;
                    e.getStackTrace();
                }
                return bitmap;
            } else {
                return qrBitmap;
            }
        } else {
            return null;
        }
    }
}
