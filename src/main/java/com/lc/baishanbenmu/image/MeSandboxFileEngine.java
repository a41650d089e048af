/*
 * Passes a path chosen in the picture selector to the library's sandbox copy helper, and reports
 * the copied path back through the callback, keyed by the original path.
 */
package com.lc.baishanbenmu.image;

import android.content.Context;

import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;

/**
 * Android Q 以上把选中的文件拷进应用沙盒, 结果填进 LocalMedia 的 sandboxPath
 */
public class MeSandboxFileEngine implements UriToFileTransformEngine {

    @Override
    public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
        if (call != null) {
            call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
        }
    }
}
