package com.lc.baishanbenmu.httpresult;

import com.lc.baishanbenmu.base.BaseDataResult;
import com.lc.baishanbenmu.bean_entity.AttributeData;
import com.lc.baishanbenmu.bean_entity.CouponItem;
import com.lc.baishanbenmu.bean_entity.GoodItem;
import com.lc.baishanbenmu.bean_entity.GoodsEvaluateItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * description: 商品详情
 */
public class GoodsDetailResult extends BaseDataResult {

    // 0 不能购买（需上传资质）
    public int can_buy;
    /**
     * The goods sit under result; can_buy is read from the top level, outside it.
     */
    public DataBean result;
    // filled on the client (confirm order list)
    public List<DataBean> list = new ArrayList<>();

    /**
     * The goods; passed as a Serializable extra to the confirm order screen.
     */
    public static class DataBean implements Serializable {

        /**
         * goods_id is a String here but an int in ConfirmOrderBuyNowResult.GoodsInfo; store_id is
         * an int here.
         */
        public String goods_id;
        public int store_id;
        public String goods_name;
        public String file;
        public String shop_price;
        public String market_price;
        public String sales_volume;
        // 库存
        public int goods_number;
        public List<String> multiple_file;
        public List<AttributeData> attr;
        public List<CouponData> coupon;
        public List<EvaluateData> evaluate;
        /**
         * RecommendData extends bean_entity.GoodItem: the single-type import shadows
         * httpresult.GoodItem from this same package.
         */
        public List<RecommendData> recommend;
        public String coupon_price;
        // 收藏，空为未收藏
        public String collect;
        // 购买数量，client side
        public int number = 1;

    }

    /**
     * 优惠券: the CouponItem fields plus its id.
     */
    public static class CouponData extends CouponItem {

        public String coupon_id;

    }

    /**
     * 商品评价
     */
    public static class EvaluateData extends GoodsEvaluateItem {

    }

    /**
     * 推荐商品
     */
    public static class RecommendData extends GoodItem {

    }

    /**
     * 商品参数
     */
    public static class CanshuData {

        public String name;
        public String value;

    }

}
