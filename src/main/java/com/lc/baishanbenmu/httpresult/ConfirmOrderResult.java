package com.lc.baishanbenmu.httpresult;

import com.lc.baishanbenmu.base.BaseDataResult;

/**
 * description: 提交订单
 */
public class ConfirmOrderResult extends BaseDataResult {

    public ResultBean result;

    /**
     * Strings: they are passed on as String extras to the cashier screen.
     */
    public static class ResultBean {

        public String order_number;
        public String order_id;
        public String total_price;
        /**
         * Also a String; compare it as text, not as a boolean.
         */
        public String has_pay_password;

    }

}
