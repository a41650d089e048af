/*
 * Parsed reply for the shipping address list: a BaseDataResult that carries one page of
 * AddressDataItem rows under result.
 */
package com.lc.baishanbenmu.httpresult;

import com.lc.baishanbenmu.base.BaseDataResult;
import com.lc.baishanbenmu.bean_entity.AddressDataItem;

import java.util.List;

/**
 * description: 收货地址列表
 */
public class AddressListResult extends BaseDataResult {

    public ResultData result;

    public static class ResultData {

        // String, the screen calls toInt() on it
        public String current_page;
        /**
         * Page size and total row count, as the server reports them.
         */
        public int per_page;
        public int total;
        public List<AddressDataItem> data;

    }

}
