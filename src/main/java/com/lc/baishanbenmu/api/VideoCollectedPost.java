/*
 * Sends collect_id to course/collect and parses the reply into a BaseDataResult, the counterpart
 * of the course/un_collect request.
 */
package com.lc.baishanbenmu.api;

import com.lc.baishanbenmu.base.BaseAsyPost;
import com.lc.baishanbenmu.base.BaseDataResult;
import com.lc.baishanbenmu.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("course/collect")
public class VideoCollectedPost extends BaseAsyPost<BaseDataResult> {
    /**
     * No default; it stays null until the caller assigns it.
     */
    public String collect_id;

    public VideoCollectedPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject o) throws Exception {
        // Exceptions from the base parser propagate; a failed bean conversion returns null.
        super.parser(o);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
