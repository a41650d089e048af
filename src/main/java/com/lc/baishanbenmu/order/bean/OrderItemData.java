package com.lc.baishanbenmu.order.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单的item
 */
public class OrderItemData implements Serializable {
//    "orderType": "订单状态：待付款=>WAITPAY；待使用=>WAITUSE；已使用=>USED；已完成=>COMPLETED；已取消=>CANCEL",
//            "total_service_fee": "退款服务费",
//            "order_attach_number": "123456",
//            "coupon_price": "优惠的劵",
//            "freight": "运费",
//            "order_attach_id": 123,
//            "order_number": "订单·唯一号",
//            "total": "订单金额",
//            "number": 3,
//            "orderId": "订单ID",


    /**
     "order_attach_id": 1,
     "orderId": "订单ID",
     "order_number": "订单··唯一号",
     "order_attach_number": "附订单号（用于用户订单搜索）",
     "order_type": "正常订单_1，秒杀订单-2，团购订单-3，拼团订单-4，活动订单-5，砍价订单-6，分期订单-7",
     "pay_type": "支付方式1,余额 2,微信 3,支付宝",
     "subtotal_price": "应付款项",
     "subtotal_original_price": "商品总原价",
     "total_cut_amount": "产品总优惠金额",
     "subtotal_freight_price": "总运费 ",
     "status": "订单状态 1.待付款 2已付款 3 备货中 4已发货 5. 待核销 6 已核销 7 拼团中 8 已接单 9 完成 999 已删除-1 订单删除 -2 退款成功 -3 拒绝退款 -4待退款 -5已退款 7 拼团中 8已接单 备货中 9已完成",
     "cut_activity_id":砍价活动ID 砍价订单 关联查询,
     "active_price":砍价金额
     "distribution_type": "配送方式 1 快递 2 自提",
     "remaining_time": "自动取消订单剩余时间 S",
     "take_code": "自提码",
     "take_time": "提货日期",
     "take_id": "提货点 ID",
     "post_way": "发货方式: 1 平台发发（用户平台记录运单信息） 2. 商户快递 3 无需物流",
     "post_CompanyCode": "物流公司CODE",
     "post_num": "物流单·号",
     "dada": "是否使用达达配送  0未配送  1 已配送"
     "work_member_id": "跑腿编号",
     "sub_fullSub_price": "满减优惠金额 此为商家优惠",
     "sub_share_shop_coupon_price": "优惠券优惠金额 此为商家优惠",
     "sub_share_platform_coupon_price": "优惠券优惠金额 此为平台优惠",
     "sub_share_platform_packet_price": "分享红包 此处为平台红包",
     "total_packet_price": "平台 总红包额度",
     "subtotal_coupon_price": "优惠券优惠",
     "subtotal_discount_price": "折扣优惠金额",
     "subtotal_back_integral": "可获得购物积分",
     "create_time": "订单创建时间",
     "after_sale_time": "截至售后时间",
     "is_replace": "12小时标志",
     "sale_after_status": "0 无售后 1 待退款 2 已退款 " -->用于申请退款
     */
    public int  order_type;//订单类型：  1.正常订单 2.秒杀订单  3.团购订单 4.拼团订单 5.活动订单
    /**
     * One order in the order list. Status codes and their text are in the block comment above;
     * negative values are refund or delete states.
     */
    public int  order_attach_id;
    public int  pay_type;//	支付方式 1,余额 2,微信 3,支付宝 4.在线充值
    public String  subtotal_price;//	应付款项
    public String  subtotal_freight_price;//	总运费 ...
    /**
     * Several codes share meanings, such as 7 and 8 listed twice, so check the list above rather
     * than assume ranges.
     */
    public int  status;//	订单状态 -1 订单删除
    public int dada;//	是否使用达达配送  0未配送  1 已配送...
    /**
     * 1 shows the 12 hour mark.
     */
    public int is_replace;//	12小时提示 标志  0 无标志  1 有标志
    public int number;//	商品数量

    public String  order_attach_number;//	附订单号
    public String  address;//	地址
    public String  orderId;//	订单号
    public int  distribution_type;//	配送方式：1快递、2自提
    public String  freight = "";//	运费
    public String  total = "";//		商品金额

    /**
     * Text state, separate from the numeric status; the two are not linked here.
     */
    public String orderType = "";//	订单状态：待付款=>WAITPAY；待使用=>WAITUSE；已使用=>USED；已完成=>COMPLETED；已取消=>CANCEL
    public String total_service_fee = "";// 	退款服务费
    public String coupon_price = "";// 	优惠的劵
    public String order_number = "";//		订单号
    /**
     * Older goods shape; order_goods_list is the newer one. Either may be null.
     */
    public List<OrderGoodsItemData> list;
    public int work_member_id;
    public String refund_status;
    public int has_refund;
    public int store_id;
    public int refund;
    public String post_CompanyCode;//	快递公司代码
    public String post_num;//	运单号
    public String create_time;//创建时间
    public int post_way;
    public int group_take;
    /**
     * Used for self pickup, where lng and lat locate the store.
     */
    public StoreListBean store_list;
    public int is_invoice;
    public String addr_id;//	订单地址ID

    public List<OrderGoodListBean> order_goods_list;

    /**
     * Serializable like the outer class, so an order with its store can be passed in an Intent.
     */
    public static class StoreListBean implements Serializable {
        public int store_id;//	门店ID
        public double lng; //	门店经度
        public double lat;// 	门店纬度
        public String logo;//	门店logo
        public String store_name;//	门店名称
        public String phone;//	门店电话
    }

    /**
     * Goods line of the order; Serializable so it can be passed to refund and review pages.
     */
    public static class OrderGoodListBean implements Serializable{
        public int  order_goods_id;
        public int order_attach_id;//	附单号ID
        public int goods_id;//	商城商品ID
        public int products_id;//	K12规格ID
        public String goods_name;//	商品名称
        public String goods_name_style;//	商品名称 拼接规格
        public String attr;
        public String goods_attr;//	规格名称 （原价格
        public int quantity;//	数量
        public String original_price;//	原价格
        public String  single_price;//	实际成交价
        public String  sub_freight_price;//	商品运费
        public String file;//	封面图...
        public String  status;//	子订单状态：订单状态 1.待付款 2已付款 3 备货中 4已发货 5. 待核销 6 已核销 7 拼团中 8 已接单 9 完成 999 已删除 -2 退款成功 -3 拒绝退款 -4待退款 -5已退款
        /**
         * 1 means delivered by courier, 0 means not.
         */
        public int is_distribution;//	是否物流配送  1 是  0否
        public int is_distributor;
    }
}
