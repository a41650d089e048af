/*
 * Submits a recharge with charge, remarks and equipment to wx_mobile/recharge and parses the reply
 * into a PayOrderResult, keeping the msg text in TOAST.
 */
package com.lc.baishanbenmu.api;

import com.lc.baishanbenmu.base.BaseAsyPostForm;
import com.lc.baishanbenmu.httpresult.PayOrderResult;
import com.lc.baishanbenmu.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("wx_mobile/recharge") // 充值
public class RechargeSubmitPost extends BaseAsyPostForm<PayOrderResult> {
    /**
     * charge and remarks start empty and equipment starts at "1", so none is null unless a caller
     * assigns null.
     */
    public String charge ="",remarks ="";
    public String equipment ="1";
    public RechargeSubmitPost(AsyCallBack<PayOrderResult> back) {
        super(back);
    }

    @Override
    protected PayOrderResult parser(JSONObject o) throws Exception {
        super.parser(o);
        // Stored before conversion, so the message is kept even when parsing fails and null comes
        // back.
        TOAST=o.optString("msg");

        try {
            return JsonUtil.parseJsonToBean(o.toString(), PayOrderResult.class);
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }



}
