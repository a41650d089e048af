/*
 * Parsed reply holding one level of the area tree as AreaDataItem rows directly under result.
 */
package com.lc.baishanbenmu.httpresult;

import com.lc.baishanbenmu.base.BaseDataResult;
import com.lc.baishanbenmu.bean_entity.AreaDataItem;

import java.util.List;

/**
 * description: 省市区（每次一级）
 */
public class AreaListResult extends BaseDataResult {

    public List<AreaDataItem> result;

}
