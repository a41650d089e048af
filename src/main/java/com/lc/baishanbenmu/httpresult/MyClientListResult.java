/*
 * Parsed reply for the invite and client screen: the totals, today's count and the invite picture
 * sit under data, with one page of invited users nested inside fans.
 */
package com.lc.baishanbenmu.httpresult;

import com.lc.baishanbenmu.base.BaseDataResult;

import java.util.List;

/**
 * description: 我的客户 / 我的邀请 (distribution_my/fans)
 */
public class MyClientListResult extends BaseDataResult {

    public DataBeanX data;

    public static class DataBeanX {

        // 邀请总人数
        public String yao_zongnum;
        // 总金额
        public String yao_zjine;
        // 今日邀请
        public String yaoqing_today;
        // 邀请图
        public AnUrl an_url;
        /**
         * Paged list of invited users, nested one level below the totals.
         */
        public FansBean fans;

        public static class AnUrl {

            public String file;

        }

        public static class FansBean {

            public int current_page;
            public int per_page;
            public int total;
            public List<DataBean> data;

            /**
             * One invited user; the amount and the time arrive as Strings.
             */
            public static class DataBean {

                public String avatar;
                public String nickname;
                public String jine;
                public String recommend_time;

            }

        }

    }

}
