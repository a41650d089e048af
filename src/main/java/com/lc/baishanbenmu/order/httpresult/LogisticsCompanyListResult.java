package com.lc.baishanbenmu.order.httpresult;

import com.lc.baishanbenmu.base.BaseDataResult;
import com.lc.baishanbenmu.order.bean.LogisticsCompanyItem;

import java.util.List;

/**
 * Courier list response. result is the array of courier groups, as the sample shows.
 */
public class LogisticsCompanyListResult extends BaseDataResult{

    /**
     * code : 100000
     * msg : 操作成功
     * data : {"result":[{"name_zh":"空间","value":"kongjian","prefix":"k","list":[{"code":"KJTZQ","name":"空间脐橙","brand_first_char":"K","express_id":1782}]}]}
     */


    public List<LogisticsCompanyItem> result;
}
