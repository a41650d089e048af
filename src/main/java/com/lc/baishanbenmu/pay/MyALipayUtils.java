/*
 * Runs an Alipay payment for an order string. toALiPay calls PayTask on a new thread, then posts
 * resultStatus back to the UI thread and passes it to the hooks of the ALiPayBuilder it was built
 * with. Callers subclass ALiPayBuilder, override onSuccess or onFail, and call
 * build(...).toALiPay(...).
 */
package com.lc.baishanbenmu.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付(服务端签好的订单串): 交给支付宝 SDK 的 PayTask 支付, 按它返回的 resultStatus
 * 回调: "9000" 为支付成功 onSuccess(), 其他为 onFail(resultStatus)。
 */
public class MyALipayUtils {

    /**
     * 支付宝"支付成功"的结果码
     */
    public static final String PAID_CODE = "9000";

    private final ALiPayBuilder builder;

    MyALipayUtils(ALiPayBuilder builder) {
        this.builder = builder;
    }

    /**
     * @param activity  发起支付的页面
     * @param orderInfo 服务端返回的订单串
     */
    public void toALiPay(final Activity activity, final String orderInfo) {
        // PayTask 会阻塞, 不能在主线程调用; 结果回到主线程处理
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the result has no resultStatus, this gives null, which is not
                        // PAID_CODE, so it goes to onFail(null).
                        String status = result.get("resultStatus");
                        if (PAID_CODE.equals(status)) {
                            builder.onSuccess();
                        } else {
                            builder.onFail(status);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Both hooks do nothing by default, so a subclass overrides only the ones it needs.
     */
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
