package com.lc.baishanbenmu.httpresult;

import com.lc.baishanbenmu.base.BaseDataResult;
import com.lc.baishanbenmu.bean_entity.AddressDataItem;
import com.lc.baishanbenmu.bean_entity.CartGoodsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 确认订单（购物车结算）
 * The buy-now path builds one of these by hand, so the lists and freight start non-null.
 */
public class ConfirmOrderGoodsResult extends BaseDataResult {

    public AddressDataItem address;
    public String coupon_price;
    public List<ResultBean> result = new ArrayList<>();
    // 可代下单的用户
    public List<YaoqingBean> yaoqing = new ArrayList<>();

    /**
     * One store's goods with its freight.
     */
    public static class ResultBean {

        /**
         * store_id is a String here, while GoodsDetailResult.DataBean.store_id is an int.
         */
        public String store_id;
        public int total_number;
        public float total_price;
        public FreightBean freight = new FreightBean();
        public List<ListBean> list = new ArrayList<>();

    }

    /**
     * Also used by ConfirmOrderBuyNowResult, which holds a list of these.
     */
    public static class FreightBean {

        // 1 快递邮寄 2 同城速递 其它 到店自提
        public int default_express_type;
        public String express_freight_price;

    }

    /**
     * One goods line: the same fields as a cart line.
     */
    public static class ListBean extends CartGoodsItem.CarItemData {

    }

    public static class YaoqingBean {

        public String member_id;
        public String nickname;
        public String avatar;

    }

}
