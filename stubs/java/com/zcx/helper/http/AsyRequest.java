// Stand-in for com.zcx.helper (not served by any registry): only the members this app calls.
package com.zcx.helper.http;

import android.content.Context;
import android.util.Log;

import com.zcx.helper.activity.ActivityStack;
import com.zcx.helper.http.note.HttpFiltration;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * AsyPost / AsyGet / AsyPostForm 的共同部分。
 * 地址 = @HttpServer + @HttpInlet；参数 = 请求类（及其 app 里的父类）的 public 实例字段，字段名为键；
 * 在 execute 时取值，后台线程发送，回调回到主线程。
 */
public abstract class AsyRequest<T> {

    private static final String TAG = "AsyRequest";

    // 回调里的 toast，解析时由子类设置
    protected String TOAST = "";

    private final AsyCallBack<T> callBack;
    private final Map<String, String> headers = new LinkedHashMap<>();

    AsyRequest(AsyCallBack<T> callBack) {
        this.callBack = callBack;
    }

    // 设置或替换一个请求头
    protected synchronized void header(String name, String value) {
        headers.put(name, value);
    }

    // 收到回复后、parser 之前调用
    protected void parserHeaders(Headers headers) {
    }

    // 返回 null 表示失败
    protected T parser(JSONObject json) throws Exception {
        return null;
    }

    // List 字段第 position 个元素的参数名
    protected String fieldKey(String fieldName, int position) {
        return fieldName;
    }

    public void execute() {
        execute(ActivityStack.getTopActivity(), true, 0, null);
    }

    public void execute(boolean showDialog) {
        execute(ActivityStack.getTopActivity(), showDialog, 0, null);
    }

    public void execute(boolean showDialog, int type) {
        execute(ActivityStack.getTopActivity(), showDialog, type, null);
    }

    public void execute(Object object) {
        execute(ActivityStack.getTopActivity(), true, 0, object);
    }

    public void execute(Context context, boolean showDialog) {
        execute(context, showDialog, 0, null);
    }

    public void execute(Context context, boolean showDialog, Object object) {
        execute(context, showDialog, 0, object);
    }

    /**
     * 所有 execute 都走到这里。不弹加载框（showDialog 和 context 不使用）。
     * type 和 object 原样传回回调。
     */
    public void execute(Context context, boolean showDialog, final int type, final Object object) {
        TOAST = "";
        final String url = getClass().getAnnotation(HttpServer.class).value()
                + getClass().getAnnotation(HttpInlet.class).value();
        final List<Object[]> params = params();
        final Headers requestHeaders;
        synchronized (this) {
            requestHeaders = Headers.of(headers);
        }
        Http.getInstance().executor.execute(new Runnable() {
            @Override
            public void run() {
                T t = null;
                try {
                    Request request = request(url, params).headers(requestHeaders).build();
                    try (Response response = Http.getInstance().client.newCall(request).execute()) {
                        if (response.isSuccessful()) {
                            parserHeaders(response.headers());
                            t = parser(new JSONObject(response.body().string()));
                        } else {
                            TOAST = "服务器异常(" + response.code() + ")";
                        }
                    }
                } catch (IOException e) {
                    Log.e(TAG, url, e);
                    TOAST = "网络连接失败，请检查网络";
                } catch (Exception e) {
                    Log.e(TAG, url, e);
                }
                deliver(t, TOAST, type, object);
            }
        });
    }

    // 子类按各自的方式组装请求（地址和参数）
    abstract Request.Builder request(String url, List<Object[]> params);

    // AsyPostForm 用来在取走文件后清空文件字段
    void taken(Field field, Object value) throws IllegalAccessException {
    }

    // 参数快照：{名字, 值}，值为 null 时按 @HttpFiltration 规则处理
    private List<Object[]> params() {
        HttpFiltration filtration = getClass().getAnnotation(HttpFiltration.class);
        List<String> skip = filtration == null ? null : Arrays.asList(filtration.value());
        List<Object[]> params = new ArrayList<>();
        try {
            // 只取 app 里的类的字段，到框架的类为止
            for (Class<?> c = getClass(); !c.getName().startsWith("com.zcx.helper."); c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (!Modifier.isPublic(modifiers) || Modifier.isStatic(modifiers)) {
                        continue;
                    }
                    String name = field.getName();
                    Object value = field.get(this);
                    if (skip == null ? value == null : skip.contains(name)) {
                        continue;
                    }
                    if (value instanceof List) {
                        List<?> list = (List<?>) value;
                        for (int i = 0; i < list.size(); i++) {
                            params.add(new Object[]{fieldKey(name, i), list.get(i)});
                        }
                    } else {
                        params.add(new Object[]{name, value == null ? "" : value});
                    }
                    taken(field, value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return params;
    }

    // 回调在主线程：onSuccess(4 参数) 或 onFail，然后 onEnd；回调抛出的异常只记日志
    private void deliver(final T t, final String toast, final int type, final Object object) {
        if (callBack == null) {
            return;
        }
        Http.getInstance().main(new Runnable() {
            @Override
            public void run() {
                try {
                    if (t != null) {
                        callBack.onSuccess(toast, type, object, t);
                    } else {
                        callBack.onFail(toast, type);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "callback", e);
                }
                try {
                    callBack.onEnd(toast, type);
                } catch (Exception e) {
                    Log.e(TAG, "callback", e);
                }
            }
        });
    }
}
