/*
 * Parsed cart reply whose result field holds the CartGoodsItem entries directly, with no paging
 * wrapper.
 */
package com.lc.baishanbenmu.httpresult;

import com.lc.baishanbenmu.base.BaseDataResult;
import com.lc.baishanbenmu.bean_entity.CartGoodsItem;

import java.util.List;

/**
 * description: 购物车列表，按店铺分组
 */
public class CarGoodsResult extends BaseDataResult {

    public List<CartGoodsItem> result;

}
