/**
 * Stand-in for ShareSDK (cn.sharesdk.framework), not served: a sign-in/share service. Nothing leaves
 * the device: what the user does in the platform's app is set by a test. {@link #showUser} signs in
 * with the account a test set ({@link #setTestAccount}) and reports it to the listener; with none it
 * reports a cancel. {@link #share} reports success. A test error ({@link #setTestError}) makes every
 * action report that error. Reports come on the calling thread.
 */
package cn.sharesdk.framework;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean sso;
    private Map<String, Object> testAccount;
    private Throwable testError;
    private ShareParams lastShared;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    public PlatformDb getDb() { return db; }

    public PlatformActionListener getPlatformActionListener() { return listener; }

    public void setPlatformActionListener(PlatformActionListener listener) { this.listener = listener; }

    /**
     * Stored but never read, so it changes nothing here; in ShareSDK, true stops sign-in through
     * the platform's own app.
     */
    public void SSOSetting(boolean disable) { sso = disable; }

    public boolean isAuthValid() { return !db.isEmpty(); }

    /**
     * clearCookie is ignored here; only the stored account is cleared.
     */
    public void removeAccount(boolean clearCookie) { db.clear(); }

    /** Test hook: the account (e.g. openid, unionid, nickname) the user signs in with; null: the user backs out. */
    public void setTestAccount(Map<String, Object> account) { testAccount = account; }

    /** Test hook: the error every action reports; null: none. */
    public void setTestError(Throwable error) { testError = error; }

    /** The last params shared successfully. */
    public ShareParams getLastShared() { return lastShared; }

    /** Signs in (if needed) and reports the account; the user argument is ignored (always the signed-in user). */
    public void showUser(String user) {
        if (listener == null) return;
        if (testError != null) {
            listener.onError(this, ACTION_USER_INFOR, testError);
        } else if (testAccount == null) {
            listener.onCancel(this, ACTION_USER_INFOR);
        } else {
            db.put(testAccount);
            listener.onComplete(this, ACTION_USER_INFOR, new HashMap<>(testAccount));
        }
    }

    public void share(ShareParams params) {
        if (testError != null) {
            if (listener != null) listener.onError(this, ACTION_SHARE, testError);
            return;
        }
        lastShared = params;
        if (listener != null) listener.onComplete(this, ACTION_SHARE, new HashMap<>());
    }

    public static class ShareParams {
        private final Map<String, Object> values = new HashMap<>();

        public Object get(String key) { return values.get(key); }

        public void setShareType(int type) { values.put("shareType", type); }
        public void setTitle(String title) { values.put("title", title); }
        public void setText(String text) { values.put("text", text); }
        public void setImageUrl(String url) { values.put("imageUrl", url); }
        public void setUrl(String url) { values.put("url", url); }
        public void setTitleUrl(String url) { values.put("titleUrl", url); }
        public void setImageData(Bitmap bitmap) { values.put("imageData", bitmap); }
    }
}
