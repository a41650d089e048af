/*
 * Requests recommended videos from course/lists, the same path the occupational list uses but with
 * only a page field and no keyword, parsing into a RecommendVideoListResult.
 */
package com.lc.baishanbenmu.api;

import com.lc.baishanbenmu.base.BaseAsyPost;
import com.lc.baishanbenmu.httpresult.RecommendVideoListResult;
import com.lc.baishanbenmu.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("course/lists") // 推荐视频列表
public class RecommendVideoListPost extends BaseAsyPost<RecommendVideoListResult>{
    /**
     * Starts at 1; a caller paging further must raise it before each new request.
     */
    public int page=1;


    public RecommendVideoListPost(AsyCallBack<RecommendVideoListResult> back) {
        super(back);
    }

    @Override
    protected RecommendVideoListResult parser(JSONObject o) throws Exception {
        // Conversion errors print a trace and yield null; errors from the base parser propagate.
        super.parser(o);
        try {
            return JsonUtil.parseJsonToBean(o.toString(),RecommendVideoListResult.class);
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
}
