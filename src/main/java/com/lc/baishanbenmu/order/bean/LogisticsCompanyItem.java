package com.lc.baishanbenmu.order.bean;

import java.io.Serializable;
import java.util.List;

public class LogisticsCompanyItem implements Serializable {

    /**
     * name_zh : 空间
     * value : kongjian
     * prefix : k
     * list : [{"code":"KJTZQ","name":"空间脐橙","brand_first_char":"K","express_id":1782}]
     */

    public String name_zh = "";
    /**
     * value and prefix carry the pinyin form and first letter, for example kongjian and k, so the
     * list can be grouped alphabetically.
     */
    public String value;
    public String prefix;
    /**
     * Selection flag kept only on the client.
     */
    public boolean isSelected;
    public List<ListBean> list;

    /**
     * One courier company; code is what gets posted back as the company code.
     */
    public static class ListBean implements Serializable {
        /**
         * code : KJTZQ
         * name : 空间脐橙
         * brand_first_char : K
         * express_id : 1782
         */

        public String code;
        public String name;
        public String brand_first_char;
        public int express_id;
        /**
         * Client-only flag marking the chosen company.
         */
        public boolean isSelected;

    }
}
