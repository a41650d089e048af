// Stand-in for com.zcx.helper (not served by any registry): only the members this app calls.
package com.zcx.helper.fragment.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class NavigationManagerFactory {

    private NavigationManagerFactory() {
    }

    public static NavigationManager<Fragment> createV4(FragmentActivity activity, int containerViewId) {
        return new NavigationManager<>(activity.getSupportFragmentManager(), containerViewId);
    }
}
