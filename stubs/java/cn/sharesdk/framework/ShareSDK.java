// Stand-in for ShareSDK (cn.sharesdk.framework, not served by any registry): only the members this app calls.
package cn.sharesdk.framework;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static final Map<String, Platform> platforms = new HashMap<>();

    private ShareSDK() {
    }

    /** The platform with this name (e.g. Wechat.NAME), one instance per name. */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }

    /** The activity an authorization screen would open from; there is none in this build. */
    public static void setActivity(Activity activity) {
    }
}
