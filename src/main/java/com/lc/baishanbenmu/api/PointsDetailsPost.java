/*
 * Pages through points records at integral/detail by type and page, parsing each reply into a
 * PointsDetailsResult; it extends BaseAsyPostForm rather than BaseAsyPost.
 */
package com.lc.baishanbenmu.api;

import com.lc.baishanbenmu.base.BaseAsyPostForm;
import com.lc.baishanbenmu.httpresult.PointsDetailsResult;
import com.lc.baishanbenmu.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("integral/detail") // 积分明细
public class PointsDetailsPost extends BaseAsyPostForm<PointsDetailsResult> {
    /**
     * No default, so it stays null until the caller sets it.
     */
    public String type;// 积分类型
    /**
     * As an int with no initializer it starts at 0, not 1, when left unset.
     */
    public int page;// 页数

    public PointsDetailsPost(AsyCallBack<PointsDetailsResult> back) {
        super(back);
    }

    @Override
    protected PointsDetailsResult parser(JSONObject o) throws Exception {
        super.parser(o);

        try {
            return JsonUtil.parseJsonToBean(o.toString(),PointsDetailsResult.class);
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }



}
