/*
 * Parsed reply holding the goods' attribute entries as AttributeData under data, not under result.
 */
package com.lc.baishanbenmu.httpresult;

import com.lc.baishanbenmu.base.BaseDataResult;
import com.lc.baishanbenmu.bean_entity.AttributeData;

import java.util.List;

/**
 * description: 商品属性列表
 */
public class AttrValueListResult extends BaseDataResult {

    public List<AttributeData> data;

}
