// Stand-in for com.zcx.helper (not served by any registry): only the members this app calls.
package com.zcx.helper.http;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okhttp3.OkHttpClient;

/**
 * 请求共用的 OkHttpClient、后台线程和主线程投递。
 * 这个替身发请求时不弹加载框，所以 dismiss() 没有要关的东西。
 */
public final class Http {

    private static final Http INSTANCE = new Http();

    // 默认的 ProxySelector，会按 http.proxyHost / http.proxyPort 走代理
    final OkHttpClient client = new OkHttpClient();

    final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "zcx-http");
            thread.setDaemon(true);
            return thread;
        }
    });

    private Http() {
    }

    public static Http getInstance() {
        return INSTANCE;
    }

    public void dismiss() {
    }

    void main(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
