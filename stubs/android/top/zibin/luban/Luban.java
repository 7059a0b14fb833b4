/**
 * Stand-in for Luban 1.1.x (top.zibin.luban), not served: image compression into the cache dir
 * "luban_disk_cache". A file no bigger than ignoreBy KB is copied there as it is; a larger one is decoded at a sample size that brings its long
 * side near 1280 px and written there as a JPEG (quality 60). onStart is called at once, the result
 * is posted to the main thread.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Luban {
    private final Context context;
    private String path;
    private int ignoreByKb = 100;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        this.path = path;
        return this;
    }

    public Luban ignoreBy(int kb) {
        ignoreByKb = kb;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        if (listener != null) listener.onStart();
        Handler main = new Handler(Looper.getMainLooper());
        // Compression runs on the calling thread before the result is posted; Luban itself runs it
        // on a background thread.
        try {
            final File out = compress();
            main.post(() -> { if (listener != null) listener.onSuccess(out); });
        } catch (final IOException e) {
            main.post(() -> { if (listener != null) listener.onError(e); });
        }
    }

    private File compress() throws IOException {
        File in = path == null ? null : new File(path);
        if (in == null || !in.isFile()) throw new IOException("no image file: " + path);
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File out = new File(dir, System.currentTimeMillis() + (int) (Math.random() * 1000) + ".jpg");
        if (in.length() <= ignoreByKb * 1024L) {
            try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                for (int n; (n = is.read(buf)) > 0; ) os.write(buf, 0, n);
            }
            return out;
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        int longSide = Math.max(o.outWidth, o.outHeight), sample = 1;
        while (longSide / (sample * 2) >= 1280) sample *= 2;
        o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, o);
        if (bitmap == null) throw new IOException("not an image: " + path);
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
