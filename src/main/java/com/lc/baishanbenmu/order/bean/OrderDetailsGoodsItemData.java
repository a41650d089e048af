package com.lc.baishanbenmu.order.bean;

import java.io.Serializable;

public class OrderDetailsGoodsItemData implements Serializable {
    /**
     * "goodsOrderId": "23",
     * "orderNo": 66,
     * "userId": 动力电,
     * "storeId": 222,
     * "goods_attr": "规格",
     * "goods_picurl": "v",
     * "goods_title": "订单标题",
     * "num": 3,
     * "money": "213.47",
     * "remark":"备注",
     * "total_service_fee":"退款服务费",
     * "refund_status": 退款状态,
     * "status": 0未支付,1支付,2成功,
     * "coupon_price": "优惠的劵",
     * "freight": "运费 快递费",
     * "integral": 121,
     * "goods_money": "商品金额",
     * "one_money": "单品金额",
     * "pay_type": 支付方式0 积分 1积分+其他 2其他,
     * "goods_num": 数量,
     * "createAt": 创建时间,
     * "pay_time": 支付时间,
     * "goodsId": 商品ID,
     * "doodsId": 商品ID,
     * "priceId": "11111"
     */

    public int refund;
    /**
     * Review flag, an int here while other beans use strings for the same value.
     */
    public int evaluate;
    public String content;
    public String goodsOrderId;
    public String orderNo;
    public String userId;
    public String storeId;
    public String goods_attr;
    public String goods_picurl;
    public String goods_title;
    public int num;
    public String money;
    public String remark;
    public String total_service_fee;
    public String refund_status;
    /**
     * Per the sample, 0 unpaid, 1 paid, 2 success.
     */
    public String status;
    public String coupon_price;
    public String freight;
    public int integral;

    public String goods_money;
    public String one_money;
    /**
     * 0 points only, 1 points plus another method, 2 other methods.
     */
    public int pay_type;
    public int goods_num;
    public String createAt;
    public String pay_time;
    public String goodsId;
    public String priceId;
    /**
     * Null unless the goods already have a refund.
     */
    public RefundInfo refund_info;



    /**
     * Non-static inner class. Gson can still fill it through the outer instance, but it cannot be
     * made on its own. Serializable like the outer class.
     */
    public class  RefundInfo implements Serializable {
        public String refundId;
    }



}
