/*
 * Parsed reply that maps only the paging numbers under data: current page, page size and total
 * count.
 */
package com.lc.baishanbenmu.httpresult;

import com.lc.baishanbenmu.base.BaseDataResult;

/**
 * description: 代下单用户列表（只用到分页信息）
 */
public class ChooseUserListResult extends BaseDataResult {

    public ResultData data;

    public static class ResultData {

        public int current_page;
        public int per_page;
        public int total;

    }

}
