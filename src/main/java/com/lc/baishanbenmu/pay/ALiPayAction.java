package com.lc.baishanbenmu.pay;

import android.app.Activity;

/**
 * 支付宝支付(客户端下单). 支付宝是收费的第三方服务, 这里不接入: pay() 不会扣款,
 * 只回调 onEnd(), 从不回调 onSuccess(), 即订单保持未支付。
 */
public abstract class ALiPayAction {

    /**
     * @param activity  发起支付的页面
     * @param notifyUrl 支付宝异步通知地址
     */
    public ALiPayAction(Activity activity, String notifyUrl) {
    }

    /**
     * @param subject     商品标题
     * @param body        商品描述
     * @param outTradeNo  商户订单号
     * @param totalAmount 金额(元)
     */
    public void pay(String subject, String body, String outTradeNo, String totalAmount) {
        onEnd();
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
