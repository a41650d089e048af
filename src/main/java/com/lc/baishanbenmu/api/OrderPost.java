/*
 * Fetches an order number from common_order/number, parses the reply into an OrderResult and keeps
 * the reply's msg text in TOAST.
 */
package com.lc.baishanbenmu.api;

import com.lc.baishanbenmu.base.BaseAsyPost;
import com.lc.baishanbenmu.httpresult.OrderResult;
import com.lc.baishanbenmu.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("common_order/number") // 订单号码
public class OrderPost extends BaseAsyPost<OrderResult> {
    public OrderPost(AsyCallBack<OrderResult> back) {
        super(back);
    }

    @Override
    protected OrderResult parser(JSONObject o) throws Exception {
        super.parser(o);
        // TOAST is set before conversion, so it holds the msg even when parsing fails and null is
        // returned; optString does not throw when msg is absent.
        TOAST=o.optString("msg");
        try {
            return JsonUtil.parseJsonToBean(o.toString(),OrderResult.class);
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

}
