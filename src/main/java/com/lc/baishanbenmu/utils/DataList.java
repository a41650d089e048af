/*
 * Builds fixed in-app lists. The feedback type list is created new on each call, so changing the
 * selection in one copy does not affect later calls.
 */
package com.lc.baishanbenmu.utils;

import com.lc.baishanbenmu.bean_entity.FeedbackTypeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 固定的本地列表数据
 */
public class DataList {

    /**
     * 反馈类型, id 即提交的 type; 默认选中第一项 (type = 1)
     */
    public static List<FeedbackTypeItem> getFeedbackList() {
        List<FeedbackTypeItem> list = new ArrayList<>();
        FeedbackTypeItem first = new FeedbackTypeItem(1, "功能异常");
        first.isSelected = true;
        list.add(first);
        list.add(new FeedbackTypeItem(2, "产品建议"));
        list.add(new FeedbackTypeItem(3, "其他问题"));
        return list;
    }
}
