/*
 * Parsed reply holding the category entries as a flat ChooseTypeItem list under result, with no
 * paging.
 */
package com.lc.baishanbenmu.httpresult;

import com.lc.baishanbenmu.base.BaseDataResult;
import com.lc.baishanbenmu.bean_entity.ChooseTypeItem;

import java.util.List;

/**
 * description: 积分商品分类
 */
public class ChooseTypeResult extends BaseDataResult {

    public List<ChooseTypeItem> result;

}
