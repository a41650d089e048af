package com.lc.baishanbenmu.httpresult;

import com.lc.baishanbenmu.base.BaseDataResult;
import com.lc.baishanbenmu.bean_entity.HelpCenterItem;

import java.util.List;

/**
 * description: 帮助中心
 */
public class HelpCenterResult extends BaseDataResult {

    /**
     * A flat list under result, with no paging.
     */
    public List<HelpCenterItem> result;

}
