// Stand-in for MobSDK (com.mob, not served by any registry): only the members this app calls.
package com.mob;

import android.content.Context;

/** Start-up of the share/sign-in service. There is no such service here: the calls are only recorded. */
public class MobSDK {

    private static Context context;
    private static boolean policyGranted;

    private MobSDK() {
    }

    public static void init(Context context) {
        MobSDK.context = context.getApplicationContext();
    }

    /** Records whether the user accepted the privacy policy; callback (the app passes null) is not used. */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        policyGranted = granted;
    }
}
