/*
 * Requests payment data from aliipay/payment and parses the reply into a bean chosen by payMode,
 * either WechatPayData or AliPayData, handed back typed as BaseDataResult.
 */
package com.lc.baishanbenmu.api;

import com.lc.baishanbenmu.base.BaseAsyPost;
import com.lc.baishanbenmu.base.BaseDataResult;
import com.lc.baishanbenmu.bean_entity.AliPayData;
import com.lc.baishanbenmu.bean_entity.WechatPayData;
import com.lc.baishanbenmu.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("aliipay/payment") //支付支付宝支付与微信支付
public class PayPaymentPost extends BaseAsyPost<BaseDataResult> {
    public String order_id="";//商品订单ID
    public String total_fee;
    public String out_trade_no="";//商品订单号
    /**
     * Must be set before the reply is parsed, since parser reads it to pick the bean type.
     */
    public String payMode;//	支付方式 1.支付宝支付 2.微信支付
    /**
     * Defaults to "recharge" for callers that do not set it.
     */
    public String type = "recharge";

    public PayPaymentPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject o) throws Exception {
        super.parser(o);

        try {
            // payMode "2" selects WechatPayData, and any other value, such as "1", selects
            // AliPayData; a null payMode throws inside the try and ends as a null result.
            if(payMode.equals("2")){
                return JsonUtil.parseJsonToBean(o.toString(),WechatPayData.class);
            }else {
                return JsonUtil.parseJsonToBean(o.toString(),AliPayData.class);
            }

        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }



}
