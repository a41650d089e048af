/*
 * Parsed home page reply: everything sits under data, with banners, nav entries, recommended
 * goods, ad banners and hot items as separate lists.
 */
package com.lc.baishanbenmu.httpresult;

import com.lc.baishanbenmu.base.BaseDataResult;
import com.lc.baishanbenmu.bean_entity.AdItem;
import com.lc.baishanbenmu.bean_entity.BannerItem;
import com.lc.baishanbenmu.bean_entity.GoodItem;
import com.lc.baishanbenmu.bean_entity.HomeKingKongItem;

import java.util.List;

/**
 * description: 首页
 */
public class HomeIndexResult extends BaseDataResult {

    public DataBean data;

    public static class DataBean {

        /**
         * Banner entries; adv_list further down reuses this same BannerItem type.
         */
        public List<BannerItem> banner;
        // 金刚区
        public List<HomeKingKongItem> nav;
        /**
         * Recommended goods, as bean_entity.GoodItem rows.
         */
        public List<GoodItem> recommend_list;
        // 广告
        public List<BannerItem> adv_list;
        // 热点
        public List<AdItem> hot_list;

    }

}
