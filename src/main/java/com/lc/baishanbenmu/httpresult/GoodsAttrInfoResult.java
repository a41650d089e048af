/*
 * Parsed reply for the chosen attribute combination: the products_id, the stock count as an int,
 * and the price and picture fields under result.
 */
package com.lc.baishanbenmu.httpresult;

import com.lc.baishanbenmu.base.BaseDataResult;

/**
 * description: 选中属性后的规格价格、库存和图片
 */
public class GoodsAttrInfoResult extends BaseDataResult {

    public ResultBean result;

    public static class ResultBean {

        public String products_id;
        public int attr_goods_number;
        public String attr_shop_price;
        public String attr_file;
        public String attr_file_img;

    }

}
