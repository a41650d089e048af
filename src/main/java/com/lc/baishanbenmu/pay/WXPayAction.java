package com.lc.baishanbenmu.pay;

import com.lc.baishanbenmu.eventbus.PayResultEvent;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付(客户端统一下单). 微信支付是收费的第三方服务, 这里不接入: 拿不到预支付单,
 * 不会调起微信, pay() 直接按支付失败发出 PayResultEvent(BaseResp.ErrCode.ERR_COMM), 和微信回调的结果一样由收银台处理。
 */
public class WXPayAction {

    /**
     * @param body       商品描述
     * @param attach     附加数据
     * @param outTradeNo 商户订单号
     * @param totalFee   金额(分)
     */
    public void pay(String body, String attach, String outTradeNo, String totalFee) {
        EventBus.getDefault().post(new PayResultEvent(BaseResp.ErrCode.ERR_COMM));
    }
}
