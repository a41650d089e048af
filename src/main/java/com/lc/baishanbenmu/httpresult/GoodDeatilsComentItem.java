package com.lc.baishanbenmu.httpresult;

import com.lc.baishanbenmu.bean_entity.item.AdvertItem;

/**
 * 评价的视频和图片
 */
public class GoodDeatilsComentItem {

    public AdvertItem advertItem = new AdvertItem();

}
