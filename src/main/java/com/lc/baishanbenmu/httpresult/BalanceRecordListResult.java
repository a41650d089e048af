/*
 * Parsed reply for the balance record: one page of BalanceRecordItem rows under result, with page
 * number, page size and total count.
 */
package com.lc.baishanbenmu.httpresult;

import com.lc.baishanbenmu.base.BaseDataResult;
import com.lc.baishanbenmu.bean_entity.BalanceRecordItem;

import java.util.List;

/**
 * description: 余额明细
 */
public class BalanceRecordListResult extends BaseDataResult {

    public ResultBean result;

    public static class ResultBean {

        public int current_page;
        public int per_page;
        public int total;
        public List<BalanceRecordItem> data;

    }

}
