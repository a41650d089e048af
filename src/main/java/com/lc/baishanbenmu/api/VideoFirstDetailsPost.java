/*
 * Fetches first-level video details from course/view for one video_id and maps them onto a
 * VideoFirstDetailsResult.
 */
package com.lc.baishanbenmu.api;

import com.lc.baishanbenmu.base.BaseAsyPost;
import com.lc.baishanbenmu.httpresult.VideoFirstDetailsResult;
import com.lc.baishanbenmu.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("course/view") // 一级视频详情
public class VideoFirstDetailsPost extends BaseAsyPost<VideoFirstDetailsResult>{
    /**
     * Empty by default rather than null, so the field always has a value unless a caller assigns
     * null.
     */
    public String video_id="";


    public VideoFirstDetailsPost(AsyCallBack<VideoFirstDetailsResult> back) {
        super(back);
    }

    @Override
    protected VideoFirstDetailsResult parser(JSONObject o) throws Exception {
        // Base parsing happens first; if the bean conversion fails, the trace is printed and null
        // is returned.
        super.parser(o);
        try {
            return JsonUtil.parseJsonToBean(o.toString(),VideoFirstDetailsResult.class);
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

}
