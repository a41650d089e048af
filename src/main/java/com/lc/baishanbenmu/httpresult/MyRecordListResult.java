/*
 * Parsed browsing-record reply: a page of groups under result, each group holding a list of viewed
 * goods rows that also carry client-side edit and selection flags.
 */
package com.lc.baishanbenmu.httpresult;

import com.lc.baishanbenmu.base.BaseDataResult;

import java.util.List;

/**
 * description: 浏览记录
 */
public class MyRecordListResult extends BaseDataResult {

    public ResultBean result;

    public static class ResultBean {

        // String, the screen calls toInt() on it
        public String current_page;
        public int per_page;
        public int total;
        public List<DataBean> data;

        public static class DataBean {

            /**
             * Goods rows belonging to this one group.
             */
            public List<ListBean> list;

            public static class ListBean {

                /**
                 * Id of the record entry itself, separate from the goods_id of the viewed goods.
                 */
                public String record_goods_id;
                public String goods_id;
                public String goods_name;
                public String file;
                public String market_price;
                // 编辑状态与选中，client side
                public boolean isShow;
                public boolean isSelect;

            }

        }

    }

}
