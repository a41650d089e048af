// Stand-in for ShareSDK's Platform (not served by any registry): only the members this app calls.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

/**
 * A sign-in and share target (WeChat, WeChat Moments). This build has no share or sign-in
 * service: the app client never counts as installed, no authorization is held, and share() and
 * showUser() end at once with onError on the main thread. onError rather than onCancel, because
 * the action failed; the user did not call it off.
 */
public class Platform {

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;

    /** What to share; kept as given. */
    public static class ShareParams {
        private int shareType;
        private String title;
        private String text;
        private String url;
        private String imageUrl;
        private Bitmap imageData;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }
    }

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener platformActionListener;
    private boolean ssoDisabled;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        platformActionListener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return platformActionListener;
    }

    /** Whether the platform's app is installed and usable: never here. */
    public boolean isClientValid() {
        return false;
    }

    /** Whether a sign-in is held: never here. */
    public boolean isAuthValid() {
        return false;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** true: authorize without the platform's app (single sign-on off). */
    public void SSOSetting(boolean disabled) {
        ssoDisabled = disabled;
    }

    public void share(ShareParams params) {
        fail(ACTION_SHARE, "cannot share to " + name + ": no share service in this build");
    }

    /** Asks for the signed-in user's profile; account may be null. */
    public void showUser(String account) {
        fail(ACTION_USER_INFOR, "cannot sign in to " + name + ": no sign-in service in this build");
    }

    private void fail(final int action, String message) {
        final PlatformActionListener listener = platformActionListener;
        if (listener == null) {
            return;
        }
        final Throwable error = new UnsupportedOperationException(message);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(Platform.this, action, error);
            }
        });
    }
}
