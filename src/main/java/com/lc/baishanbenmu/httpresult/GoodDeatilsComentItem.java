/*
 * Serializable holder wrapping one AdvertItem, created with an empty AdvertItem so the field
 * starts non-null.
 */
package com.lc.baishanbenmu.httpresult;

import com.lc.baishanbenmu.bean_entity.item.AdvertItem;

import java.io.Serializable;

/**
 * 评价的视频和图片
 */
public class GoodDeatilsComentItem implements Serializable {

    public AdvertItem advertItem = new AdvertItem();

}
