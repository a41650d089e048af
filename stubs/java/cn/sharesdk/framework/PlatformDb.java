// Stand-in for ShareSDK's PlatformDb (not served by any registry): only the members this app calls.
package cn.sharesdk.framework;

/**
 * The signed-in user's data for a platform. This build has no sign-in service, so nothing is
 * ever stored and every value reads as null.
 */
public class PlatformDb {

    PlatformDb() {
    }

    public String get(String key) {
        return null; // nothing stored
    }

    public String getUserId() {
        return get("userID");
    }

    public String getUserGender() {
        return get("gender");
    }

    public String getUserName() {
        return get("nickname");
    }

    public String getUserIcon() {
        return get("icon");
    }

    public String getToken() {
        return get("token");
    }
}
