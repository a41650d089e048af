/*
 * Parsed reply for my evaluations: one page of Sdata entries under result, each with its time
 * text, content, star count and the evaluated goods.
 */
package com.lc.baishanbenmu.httpresult;

import com.lc.baishanbenmu.base.BaseDataResult;

import java.util.List;

/**
 * description: 我的评价
 */
public class MyEvaluateListResult extends BaseDataResult {

    public ResultBean result;

    public static class ResultBean {

        public int current_page;
        public int per_page;
        public int total;
        public List<Sdata> data;

    }

    public static class Sdata {

        public String format_create_time;
        public String content;
        public int star_num;
        /**
         * Name and picture of the goods the evaluation is about.
         */
        public OrderGoodsMyEvaluate order_goods_my_evaluate;

    }

    /**
     * The evaluated order goods.
     */
    public static class OrderGoodsMyEvaluate {

        public String goods_name;
        public String file;

    }

}
