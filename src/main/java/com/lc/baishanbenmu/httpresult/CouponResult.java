/*
 * Parsed reply for my coupons: one page of GoodsDetailResult.CouponData, the same coupon shape
 * that the goods detail reply uses.
 */
package com.lc.baishanbenmu.httpresult;

import com.lc.baishanbenmu.base.BaseDataResult;

import java.util.List;

/**
 * description: 我的优惠券
 */
public class CouponResult extends BaseDataResult {

    public ResultBean result;

    public static class ResultBean {

        public int current_page;
        public int per_page;
        public int total;
        public List<GoodsDetailResult.CouponData> data;

    }

}
