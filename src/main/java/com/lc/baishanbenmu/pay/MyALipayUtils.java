package com.lc.baishanbenmu.pay;

import android.app.Activity;

/**
 * 支付宝支付(服务端签好的订单串). 支付宝是收费的第三方服务, 这里不接入:
 * toALiPay() 不会扣款, 直接按支付失败回调 onFail(FAIL_CODE)。
 */
public class MyALipayUtils {

    /**
     * 支付宝"订单支付失败"的结果码
     */
    public static final String FAIL_CODE = "4000";

    private final ALiPayBuilder builder;

    MyALipayUtils(ALiPayBuilder builder) {
        this.builder = builder;
    }

    /**
     * @param activity  发起支付的页面
     * @param orderInfo 服务端返回的订单串
     */
    public void toALiPay(Activity activity, String orderInfo) {
        builder.onFail(FAIL_CODE);
    }

    public static class ALiPayBuilder {

        /**
         * @param isDebug 是否沙箱环境
         */
        public MyALipayUtils build(boolean isDebug) {
            return new MyALipayUtils(this);
        }

        public void onSuccess() {
        }

        /**
         * @param code 支付宝结果码
         */
        public void onFail(String code) {
        }
    }
}
