package com.lc.baishanbenmu.order.bean;

import java.io.Serializable;

/**
 * One row of the refund list. The sample above shows an older shape; the fields below are the ones
 * used.
 */
public class RefundOrderItemData implements Serializable {

    /**
     *  "rs": [
     {
     "refundNo": "66294019",
     "order_goods_id": "33",
     "gm_status": "0",
     "goods_picurl": [],
     "cover": "",
     "money": "0.00",
     "pay_type": 1,
     "status": "2",
     "storeId": 222,
     "goods_name": "商品名称",
     "goods_num": 3,
     "doodsId": 226,
     "goods_money": "1.00",
     "one_money": "1.00",
     "total_money": "",
     "goodsOrderId": "1",
     "goods_attr": "规格 "
     }
     */

    // order_goods_refund_list   order_goods_id  退款申请id

    //  order_goods_refund_list ->status 0 申请中 1， 已完成


    //  order_goods_refund_list ->status -1 拒绝 2， 已完成

    public String status;
    public String goods_name;
    /**
     * quantity and single_price are strings; parse them before calculating.
     */
    public String quantity;
    public String single_price;
    public String  attr;
    public String goods_name_style;
    public String goods_attr;
    public String  file;
    public String refundNo;
    public String order_goods_id;
    public OrderGoodsRefundStoreBean order_goods_refund_store;
    public String store_id;
    public OrderGoodsRefundListBean order_goods_refund_list;




    /**
     * Non-static inner beans. Gson builds them through the outer instance, so they cannot be made
     * alone. Serializable like the outer class.
     */
    public class OrderGoodsRefundStoreBean implements Serializable {
        public String store_id;
        public String logo;
        public String store_name;
    }


    public class OrderGoodsRefundListBean implements Serializable {
        public String order_goods_refund_id;
        public String status;
        public String order_goods_id;
    }

}
