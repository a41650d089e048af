package com.lc.baishanbenmu.httpresult;

import com.lc.baishanbenmu.base.BaseDataResult;
import com.lc.baishanbenmu.bean_entity.ArticleItem;

import java.util.List;

/**
 * description: 文章列表
 */
public class ArticleListResult extends BaseDataResult {

    /**
     * Paged list under data, its rows also under data (like OccupationalVideoListResult).
     */
    public ResultData data;

    /**
     * current_page is an int here, unlike the String in GoodsListResult and AddressListResult.
     */
    public static class ResultData {

        public int current_page;
        public int per_page;
        public int total;
        public List<ArticleItem> data;

    }

}
