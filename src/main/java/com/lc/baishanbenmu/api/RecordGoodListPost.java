/*
 * Fetches a page of record goods from record_goods/index and maps the reply onto a
 * MyRecordListResult.
 */
package com.lc.baishanbenmu.api;

import com.lc.baishanbenmu.base.BaseAsyPost;
import com.lc.baishanbenmu.httpresult.MyRecordListResult;
import com.lc.baishanbenmu.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("record_goods/index") // 版记产品列表
public class RecordGoodListPost extends BaseAsyPost<MyRecordListResult> {
    /**
     * Starts at 1 rather than the int default of 0.
     */
    public int  page=1;

    public RecordGoodListPost(AsyCallBack<MyRecordListResult> back) {
        super(back);
    }

    @Override
    protected MyRecordListResult parser(JSONObject o) throws Exception {
        // Base parsing runs first and outside the try, so only a bean conversion failure becomes
        // null.
        super.parser(o);
        try {
            return JsonUtil.parseJsonToBean(o.toString(),MyRecordListResult.class);
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
}
