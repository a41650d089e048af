package com.lc.baishanbenmu.httpresult;

import com.lc.baishanbenmu.adapter.basequick.city.item.HotCityItem;
import com.lc.baishanbenmu.base.BaseDataResult;

import java.util.List;

/**
 * description: 热门城市 (success code is 100 here)
 */
public class HotCityListResult extends BaseDataResult {

    public List<HotCityItem> data;

}
