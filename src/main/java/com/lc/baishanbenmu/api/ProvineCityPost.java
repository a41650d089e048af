/*
 * Requests region entries from address/linkage for a given parent_id and parses them into an
 * AreaListResult.
 */
package com.lc.baishanbenmu.api;

import com.lc.baishanbenmu.base.BaseAsyPost;
import com.lc.baishanbenmu.httpresult.AreaListResult;
import com.lc.baishanbenmu.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("address/linkage")
public class ProvineCityPost extends BaseAsyPost<AreaListResult> {
    /**
     * Empty by default, so a fresh instance never holds null here.
     */
    public String parent_id="";

    public ProvineCityPost(AsyCallBack<AreaListResult> back) {
        super(back);
    }

    @Override
    protected AreaListResult parser(JSONObject o) throws Exception {
        super.parser(o);
        // A conversion failure prints the stack trace and returns null.
        try {
            return JsonUtil.parseJsonToBean(o.toString(),AreaListResult.class);
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }


}
