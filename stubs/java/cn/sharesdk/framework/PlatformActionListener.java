// Stand-in for ShareSDK's PlatformActionListener (not served by any registry): only the members this app calls.
package cn.sharesdk.framework;

import java.util.HashMap;

/** How a Platform reports the end of share() or showUser(); action says which of the two it was. */
public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
