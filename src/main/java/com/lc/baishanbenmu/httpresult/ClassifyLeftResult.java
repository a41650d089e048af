/*
 * Parsed reply holding the top-level categories as a ClassifyLeftItem list under result, with no
 * paging.
 */
package com.lc.baishanbenmu.httpresult;

import com.lc.baishanbenmu.base.BaseDataResult;
import com.lc.baishanbenmu.bean_entity.ClassifyLeftItem;

import java.util.List;

/**
 * description: 一级分类
 */
public class ClassifyLeftResult extends BaseDataResult {

    public List<ClassifyLeftItem> result;

}
