/*
 * Fetches the service hotline from setting/hotline into a PhoneResult and keeps the msg text in
 * TOAST; it has no request fields and carries an empty HttpFiltration list.
 */
package com.lc.baishanbenmu.api;

import com.lc.baishanbenmu.base.BaseAsyPost;
import com.lc.baishanbenmu.httpresult.PhoneResult;
import com.lc.baishanbenmu.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFiltration;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFiltration({})
@HttpInlet("setting/hotline") // 客服热线
public class PhonePost extends BaseAsyPost<PhoneResult> {

    public PhonePost(AsyCallBack<PhoneResult> back) {
        super(back);
    }

    @Override
    protected PhoneResult parser(JSONObject o) throws Exception {
        super.parser(o);
        // Set before conversion, so the message survives even when the method returns null.
        TOAST=o.optString("msg");
        try {
            return JsonUtil.parseJsonToBean(o.toString(),PhoneResult.class);
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
}
