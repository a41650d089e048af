/*
 * Parsed reply for confirming a buy-now order: a single goods entry in goods_info in place of
 * per-store lists, plus the coupon price, freight options, delivery address and the users who can
 * be ordered for.
 */
package com.lc.baishanbenmu.httpresult;

import com.lc.baishanbenmu.base.BaseDataResult;
import com.lc.baishanbenmu.bean_entity.AddressDataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 确认订单（立即购买）
 */
public class ConfirmOrderBuyNowResult extends BaseDataResult {

    public GoodsInfo goods_info;
    public String coupon_price;
    /**
     * Reuses the nested types of ConfirmOrderGoodsResult, so both confirm paths hold freight and
     * users in the same shape.
     */
    public List<ConfirmOrderGoodsResult.FreightBean> freight;
    public AddressDataItem address;
    public List<ConfirmOrderGoodsResult.YaoqingBean> yaoqing = new ArrayList<>();

    public static class GoodsInfo {

        // same type as ConfirmOrderGoodsResult.ListBean.goods_id
        public int goods_id;
        public String goods_name;
        public String file;
        public String original_price;
        public String goods_attr;

    }

}
