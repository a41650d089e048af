/*
 * Serializable order goods entry with its star rating, id, picture, title, attribute text and
 * price.
 */
package com.lc.baishanbenmu.httpresult;

import java.io.Serializable;

/**
 * 我的评价里的订单商品（not bean_entity.GoodItem）
 */
public class GoodItem implements Serializable {

    public int star;
    public String id;
    public String thumb_img;
    public String title;
    public String attr;
    public String shop_price;

}
