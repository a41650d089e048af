/*
 * Parsed reply for a goods' evaluations: one page of entries under result, each a
 * GoodsEvaluateItem with its picture list, plus statistics holding the count for each filter tab.
 */
package com.lc.baishanbenmu.httpresult;

import com.lc.baishanbenmu.base.BaseDataResult;
import com.lc.baishanbenmu.bean_entity.GoodsEvaluateItem;

import java.util.List;

/**
 * description: 商品评价列表
 */
public class EvaluateListResult extends BaseDataResult {

    public ResultBean result;
    /**
     * A sibling of result rather than part of the page, and its counts arrive as Strings.
     */
    public Statistics statistics;

    public static class ResultBean {

        public int current_page;
        public int per_page;
        public int total;
        public List<DataBean> data;

        /**
         * One evaluation: the GoodsEvaluateItem fields plus its pictures.
         */
        public static class DataBean extends GoodsEvaluateItem {

            /**
             * Picture addresses for this one evaluation.
             */
            public List<String> multiple_file;

        }

    }

    /**
     * 评价数量：全部、好评、中评、差评、有图
     */
    public static class Statistics {

        public String all;
        public String good;
        public String medium;
        public String negative;
        public String file;

    }

}
