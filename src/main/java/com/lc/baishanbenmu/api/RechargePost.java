/*
 * Loads recharge data from recharge/index into a RechargeResult; the request has no fields, so the
 * path alone identifies it.
 */
package com.lc.baishanbenmu.api;

import com.lc.baishanbenmu.base.BaseAsyPost;
import com.lc.baishanbenmu.httpresult.RechargeResult;
import com.lc.baishanbenmu.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("recharge/index") // 充值
public class RechargePost extends BaseAsyPost<RechargeResult> {

    public RechargePost(AsyCallBack<RechargeResult> back) {
        super(back);
    }

    @Override
    protected RechargeResult parser(JSONObject o) throws Exception {
        // Exceptions from super.parser propagate, while a failed conversion returns null.
        super.parser(o);

        try {
            return JsonUtil.parseJsonToBean(o.toString(), RechargeResult.class);
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

}
