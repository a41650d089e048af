package com.lc.baishanbenmu.pay;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 支付宝支付(客户端下单): 拼好订单串交给支付宝 SDK 的 PayTask 支付; 只有 resultStatus 为 "9000"
 * 时回调 onSuccess(), 无论结果如何最后都回调 onEnd()。
 */
public abstract class ALiPayAction {

    private final Activity activity;
    private final String notifyUrl;

    /**
     * @param activity  发起支付的页面
     * @param notifyUrl 支付宝异步通知地址
     */
    public ALiPayAction(Activity activity, String notifyUrl) {
        this.activity = activity;
        this.notifyUrl = notifyUrl;
    }

    /**
     * @param subject     商品标题
     * @param body        商品描述
     * @param outTradeNo  商户订单号
     * @param totalAmount 金额(元)
     */
    public void pay(String subject, String body, String outTradeNo, String totalAmount) {
        // 交给支付宝的 PayTask 付款, 与服务端签好的订单串同一条路
        new MyALipayUtils.ALiPayBuilder() {
            @Override
            public void onSuccess() {
                // onSuccess runs before onEnd, so by the time onEnd runs the paid state has
                // already been handled.
                ALiPayAction.this.onSuccess();
                onEnd();
            }

            @Override
            public void onFail(String code) {
                // The result code is not passed on. A failure only triggers onEnd.
                onEnd();
            }
        }.build(false).toALiPay(activity, orderInfo(subject, body, outTradeNo, totalAmount));
    }

    /**
     * 订单串: 业务参数 biz_content 和异步通知地址
     */
    private String orderInfo(String subject, String body, String outTradeNo, String totalAmount) {
        try {
            JSONObject biz = new JSONObject();
            biz.put("subject", subject);
            biz.put("body", body);
            biz.put("out_trade_no", outTradeNo);
            biz.put("total_amount", totalAmount);
            // The product code for app payment, sent inside biz_content.
            biz.put("product_code", "QUICK_MSECURITY_PAY");
            // Both values are URL-encoded so that & or = inside them cannot split the parameter
            // string.
            return "method=alipay.trade.app.pay&charset=utf-8&notify_url=" + URLEncoder.encode(notifyUrl, "UTF-8")
                    + "&biz_content=" + URLEncoder.encode(biz.toString(), "UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            // Neither exception is expected with fixed keys and UTF-8, so it is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 支付成功
     */
    public abstract void onSuccess();

    /**
     * 支付流程结束(成功或失败都会回调)
     */
    public abstract void onEnd();
}
