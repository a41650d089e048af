// Stand-in for com.zcx.helper (not served by any registry): only the members this app calls.
package com.zcx.helper.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Fragment 基类：onCreateView 加载 layoutId() 的布局（0 表示没有布局）。
 */
public abstract class AppV4Fragment extends Fragment {

    protected abstract int layoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int id = layoutId();
        return id == 0 ? null : inflater.inflate(id, container, false);
    }

    public void startVerifyActivity(Class<?> cls) {
        startActivity(new Intent(requireContext(), cls));
    }

    public void startVerifyActivity(Class<?> cls, Intent intent) {
        startActivity(intent.setClass(requireContext(), cls));
    }
}
