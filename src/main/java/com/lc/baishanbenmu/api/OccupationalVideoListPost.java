/*
 * Asks course/lists for a page of occupational videos and maps the JSON reply onto an
 * OccupationalVideoListResult.
 */
package com.lc.baishanbenmu.api;

import com.lc.baishanbenmu.base.BaseAsyPost;
import com.lc.baishanbenmu.httpresult.OccupationalVideoListResult;
import com.lc.baishanbenmu.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("course/lists") // 职业视频列表
public class OccupationalVideoListPost extends BaseAsyPost<OccupationalVideoListResult>{
    /**
     * Both fields have non-null defaults, page 1 and an empty keyword, so a caller need set only
     * what it changes.
     */
    public int page=1;
    public String keyword="";


    public OccupationalVideoListPost(AsyCallBack<OccupationalVideoListResult> back) {
        super(back);
    }

    @Override
    protected OccupationalVideoListResult parser(JSONObject o) throws Exception {
        // The base parser runs first and outside the try, so its exceptions reach the caller; only
        // a failed bean conversion is caught and turned into null.
        super.parser(o);
        try {
            return JsonUtil.parseJsonToBean(o.toString(),OccupationalVideoListResult.class);
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
}
