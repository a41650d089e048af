/*
 * Parsed goods list reply: one page of bean_entity.GoodItem rows under result, with page size and
 * total count for paging.
 */
package com.lc.baishanbenmu.httpresult;

import com.lc.baishanbenmu.base.BaseDataResult;
import com.lc.baishanbenmu.bean_entity.GoodItem;

import java.util.List;

/**
 * description: 商品列表
 */
public class GoodsListResult extends BaseDataResult {

    public ResultData result;

    public static class ResultData {

        // String, the screens call toInt() on it
        public String current_page;
        public int per_page;
        public int total;
        public List<GoodItem> data;

    }

}
