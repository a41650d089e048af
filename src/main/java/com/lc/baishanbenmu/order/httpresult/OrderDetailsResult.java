package com.lc.baishanbenmu.order.httpresult;

import com.lc.baishanbenmu.base.BaseDataResult;

import java.io.Serializable;
import java.util.List;

/**
 * Order detail response. Money values are strings such as 34.74, so parse them as decimals, not
 * ints.
 */
public class OrderDetailsResult extends BaseDataResult {

	public DataBean result;

	public static class DataBean {
		/**
		 * order_type : 1
		 * order_attach_id : 7
		 * order_number : AK201909261801210387905391
		 * order_attach_number : BMG201909261801210621122058
		 * pay_type : 0
		 * subtotal_price : 34.74
		 * subtotal_original_price : 33000.00
		 * total_cut_amount : -31555.14
		 * subtotal_freight_price : 0.00
		 * status : 2
		 * distribution_type : 2
		 * take_code : 5502
		 * take_time : 2019-09-27 09:00:00 ~ 22:00:00
		 * remaining_time : 0
		 * take_id : 1
		 * store_id : 24
		 * work_member_id : 废弃字段
		 * dada : 0
		 * father_id : 0
		 * is_invoice : 2
		 * is_replace : 1
		 * sale_after_status : 1
		 * number : 1
		 * sub_fullSub_price : 300.00
		 * sub_share_shop_coupon_price : 0.00
		 * sub_share_platform_coupon_price : 1954.14
		 * sub_share_platform_packet_price : 29301.00
		 * total_packet_price : 54005.50
		 * subtotal_coupon_price : 0.00
		 * subtotal_discount_price : 0.00
		 * subtotal_back_integral : 0
		 * cut_activity_id : 0
		 * active_price : 1.00
		 * has_refund : 1
		 * deliveryFee : 0.00
		 * create_time : 2019-09-26 18:01
		 * after_sale_time : 3
		 * client_id :
		 * address_details : 最后一天
		 * address_province : 广东省
		 * address_city : 广州市
		 * address_area : 天河区
		 * address_street : 珠江街道
		 * consignee_name :
		 * consignee_phone :
		 * message : 给力的商家
		 * order_goods_details : [{"order_goods_id":9,"order_attach_id":7,"goods_id":38,"quantity":3,"original_price":"11000.00",
		"goods_name":"新款时尚ipx","sum_alter_goods_price":"330.00","sum_alter_freight_price":"30.00","
		discount_price":"0.00","single_price":"11000.00","sub_freight_price":"0.00","status":"2","image":"\
		/images\/site\/201812\/94\/1543563346531303.jpg}]
		 * store_list : {"store_id":24,"lng":"113.3880970000","lat":"23.1518310000"}
		 */

		public int order_type;
		public int order_attach_id;
		public String order_attach_number;
		public int pay_type;
		public String subtotal_price;
		public String subtotal_original_price;
		/**
		 * Can be negative, as in the sample value of -31555.14.
		 */
		public String total_cut_amount;
		public String subtotal_freight_price;
		public String total_packet_price;
		public int status;
		public int distribution_type;
		public String take_code;
		public String take_time;
		/**
		 * Seconds left before the order is cancelled automatically; 0 means none.
		 */
		public int remaining_time;
		public int take_id;
		public int store_id;
		public int dada;
		/**
		 * Sample value 2; its meaning is not given here.
		 */
		public int is_invoice;
		public int sale_after_status;
		public int number;
		public String subtotal_share_platform_coupon_price;
		public String subtotal_share_platform_packet_price;
		/**
		 * A string like the other money fields, so a decimal such as 5.50 is read.
		 */
		public String subtotal_coupon_price;
		public String subtotal_discount_price;
		public int subtotal_back_integral;
		public int cut_activity_id;
		public String active_price;
		public int has_refund;
		public String deliveryFee;
		public String create_time;
		/**
		 * Sample 3; units not given.
		 */
		public int after_sale_time;
		public String client_id;
		public String address_details;
		public String address_province;
		public String address_city;
		public String address_area;
		public String address_street;
		public String consignee_name;
		public String consignee_phone;
		public String message;
		/**
		 * lng and lat are doubles; the sample sends them as strings, which Gson converts.
		 */
		public StoreListBean store_list;
		public List<OrderGoodListBean> order_goods_details;

		public static class StoreListBean {
			/**
			 * store_id : 24
			 * lng : 113.3880970000
			 * lat : 23.1518310000
			 */

			public int store_id;
			public double lng;
			public double lat;
			public String logo;
			public String store_name;
			public String phone;
		}

		/**
		 * Serializable so goods can be passed to refund pages; the outer DataBean is not.
		 */
		public static class OrderGoodListBean implements Serializable {
			/**
			 * order_goods_id : 9
			 * order_attach_id : 7
			 * goods_id : 38
			 * quantity : 3
			 * original_price : 11000.00
			 * goods_name : 新款时尚ipx
			 * sum_alter_goods_price : 330.00
			 * sum_alter_freight_price : 30.00
			 * discount_price : 0.00
			 * single_price : 11000.00
			 * sub_freight_price : 0.00
			 * status : 2
			 * image : /images/site/201812/94/1543563346531303.jpg
			 */
			public int order_goods_id;
			public int order_attach_id;
			public int goods_id;
			public int quantity;
			public int products_id;
			public String original_price;
			public String goods_name_style;
			public String goods_attr;
			public String attr;
			public String file;
			public String goods_name;
			public String describe;
			public String sum_alter_goods_price;
			public String sum_alter_freight_price;
			public String discount_price;
			public String single_price;
			public String sub_freight_price;
			public String subtotal_price;
			public String status;
			//活动价格==》此价格不为空优先使用
			public String active_price;
			//平台商品满减分摊优惠额
			public String sub_fullSub_price;
			//商家券分摊优惠额
			public String sub_share_shop_coupon_price;
			//平台券分摊优惠额
			public String sub_share_platform_coupon_price;
			//平台红包分摊优惠额
			public String subtotal_share_platform_packet_price;
			//0:不是；1是
			public int is_distributor;
			//是否配送  0:不是；1是
			public int is_distribution;



		}
	}
}
