package com.lc.baishanbenmu.httpresult;

import com.lc.baishanbenmu.base.BaseDataResult;

/**
 * description: 加入购物车
 */
public class AddCarResult extends BaseDataResult {

}
