/*
 * Parsed reply listing the sub-level entries as NewGoodItem rows under result, with no paging.
 */
package com.lc.baishanbenmu.httpresult;

import com.lc.baishanbenmu.base.BaseDataResult;
import com.lc.baishanbenmu.bean_entity.NewGoodItem;

import java.util.List;

/**
 * description: 下级分类
 */
public class ClassifyRightResult extends BaseDataResult {

    public List<NewGoodItem> result;

}
