/*
 * Keeps the image grid in step with the selector's external preview: a delete there removes the
 * same index from the grid's data, and long-press saving is left to the library.
 */
package com.lc.baishanbenmu.image;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;

/**
 * 预览已选图片时的事件: 预览里删除的同步从九宫格里删掉
 */
public class MyExternalPreviewEventListener implements OnExternalPreviewEventListener {

    private final GridImageAdapter adapter;

    public MyExternalPreviewEventListener(GridImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPreviewDelete(int position) {
        // position is used directly as an index into the adapter's list, so the preview must show
        // items in that list's order.
        adapter.getData().remove(position);
        // 删掉后可能要重新出现"添加"格子, 整体刷新
        adapter.notifyDataSetChanged();
    }

    /**
     * 不拦截, 长按保存走选择器自己的处理
     */
    @Override
    public boolean onLongPressDownload(Context context, LocalMedia media) {
        return false;
    }
}
