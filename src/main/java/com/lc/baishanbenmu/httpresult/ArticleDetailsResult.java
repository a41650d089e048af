package com.lc.baishanbenmu.httpresult;

import com.lc.baishanbenmu.base.BaseDataResult;
import com.lc.baishanbenmu.bean_entity.ArticleDetailsData;

/**
 * description: 文章详情 (home/hot_view, the article sits under result as in HotDetailsResult)
 */
public class ArticleDetailsResult extends BaseDataResult {

    /**
     * The article sits directly under result, not under data.
     */
    public ArticleDetailsData result;

}
