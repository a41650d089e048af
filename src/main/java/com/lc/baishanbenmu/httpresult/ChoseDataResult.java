package com.lc.baishanbenmu.httpresult;

import com.lc.baishanbenmu.base.BaseDataResult;

import java.util.List;

/**
 * description: 资质类目列表与审核状态
 */
public class ChoseDataResult extends BaseDataResult {

    /**
     * Kept as a String, so compare it with "1", "2" or "3" as text.
     */
    private String shenhe; // 1 审核中 2 审核通过 3 审核失败
    private String liuyan; // 审核留言
    private List<DataBean> data;

    public String getShenhe() {
        return shenhe;
    }

    public String getLiuyan() {
        return liuyan;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One category: tag_id, name and content come from TagEntity; isSelected is local state.
     */
    public static class DataBean extends TagEntity {

        /**
         * Not part of the reply: it starts false on every parse and holds the local pick.
         */
        public boolean isSelected;

        public String getTag_id() {
            return tag_id;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }
    }

}
