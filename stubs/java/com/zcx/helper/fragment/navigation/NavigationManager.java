// Stand-in for com.zcx.helper (not served by any registry): only the members this app calls.
package com.zcx.helper.fragment.navigation;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 在一个容器里切换 Fragment：每个类一个实例，第一次 show 时创建并加入（tag 为类名），
 * 显示它并隐藏其他的；remove 后下次 show 重新创建。可以在任意线程调用，事务在主线程提交。
 */
public class NavigationManager<T extends Fragment> {

    private final FragmentManager fragmentManager;
    private final int containerViewId;
    private final Map<Class<?>, T> fragments = new LinkedHashMap<>();

    NavigationManager(FragmentManager fragmentManager, int containerViewId) {
        this.fragmentManager = fragmentManager;
        this.containerViewId = containerViewId;
    }

    public void show(final Class<? extends T> cls) {
        onMain(new Runnable() {
            @Override
            public void run() {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                T target = fragments.get(cls);
                if (target == null) {
                    try {
                        target = cls.getDeclaredConstructor().newInstance();
                    } catch (Exception e) {
                        throw new IllegalStateException("cannot create " + cls.getName(), e);
                    }
                    fragments.put(cls, target);
                    transaction.add(containerViewId, target, cls.getName());
                }
                for (T fragment : fragments.values()) {
                    if (fragment != target) {
                        transaction.hide(fragment);
                    }
                }
                transaction.show(target).commitAllowingStateLoss();
            }
        });
    }

    public void remove(final Class<? extends T> cls) {
        onMain(new Runnable() {
            @Override
            public void run() {
                T fragment = fragments.remove(cls);
                if (fragment != null) {
                    fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
        });
    }

    private void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
