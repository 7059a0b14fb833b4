/*
 * Writes a Bitmap or an InputStream into the given file, replacing its contents, and passes any
 * IOException on to the caller.
 */
package com.lib.jiabao.util;

import android.graphics.Bitmap;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件工具类
 */
public class FileTool {
    private FileTool(){
    }
    /**
     * 保存bitmap到指定文件
     * @throws IOException
     */
    public static void saveBitmap(Bitmap bm,File saveFile) throws IOException {
        FileOutputStream fos = new FileOutputStream(saveFile);
        // JPEG at quality 100. JPEG stores no alpha, so any transparency is lost.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        fos.flush();
        fos.close();
    }

    /**
     * 保存inputStream到指定文件
     * @throws IOException
     */
    public static void saveFile(InputStream is, File saveFile) throws IOException {
        FileOutputStream fos = new FileOutputStream(saveFile);
        BufferedInputStream bis = new BufferedInputStream(is);
        int len = 0;
        byte[] b = new byte[1024];
        // Copies in 1 KB chunks until read returns -1. The caller's stream is closed here as well.
        while ((len = bis.read(b)) != -1) {
            fos.write(b, 0, len);
            fos.flush();
        }
        fos.close();
        bis.close();
        is.close();
    }
}
