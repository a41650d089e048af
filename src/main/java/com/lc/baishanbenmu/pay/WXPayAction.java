/*
 * Starts a WeChat payment in two steps: pay sends a PayPaymentPost for the order, and the shared
 * prepaid callback turns a successful reply into a PayReq sent through MyApplication.iwxapi.
 */
package com.lc.baishanbenmu.pay;

import com.lc.baishanbenmu.MyApplication;
import com.lc.baishanbenmu.api.HttpCodes;
import com.lc.baishanbenmu.api.PayPaymentPost;
import com.lc.baishanbenmu.base.BaseDataResult;
import com.lc.baishanbenmu.bean_entity.WechatPayData;
import com.lc.baishanbenmu.utils.MToast;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zcx.helper.http.AsyCallBack;

/**
 * 微信支付: 向服务端取预支付单(aliipay/payment, payMode 2), 再经 MyApplication.iwxapi 调起微信。
 * 支付结果由微信回调 wxapi.WXPayEntryActivity, 以 PayResultEvent 发给收银台。
 */
public class WXPayAction {

    /**
     * One callback instance serves every pay call on this object, and it holds no per-order state.
     */
    private final AsyCallBack<BaseDataResult> prepaid = new AsyCallBack<BaseDataResult>() {
        @Override
        public void onSuccess(String toast, int type, BaseDataResult result) throws Exception {
            if (result.code == HttpCodes.SUCCESS) {
                // The cast requires that a successful response parses into WechatPayData.
                WechatPayData.ResultData data = ((WechatPayData) result).result;
                PayReq req = new PayReq();
                req.appId = data.appid;
                req.partnerId = data.partnerid;
                req.prepayId = data.prepayid;
                // This is the fixed package value that the WeChat app-pay request expects.
                req.packageValue = "Sign=WXPay";
                req.nonceStr = data.noncestr;
                req.timeStamp = data.timestamp;
                req.sign = data.sign;
                MyApplication.iwxapi.sendReq(req);
            } else {
                // Any code other than success shows the server message, and MToast skips it when
                // it is empty.
                MToast.show(result.message);
            }
        }
    };

    /**
     * @param body       商品描述
     * @param attach     附加数据
     * @param outTradeNo 商户订单号
     * @param totalFee   金额(分)
     */
    public void pay(String body, String attach, String outTradeNo, String totalFee) {
        // 请求在发起时建, 带上当前登录的 token
        PayPaymentPost paymentPost = new PayPaymentPost(prepaid);
        paymentPost.payMode = "2";
        paymentPost.out_trade_no = outTradeNo;
        paymentPost.total_fee = totalFee;
        paymentPost.execute();
    }
}
