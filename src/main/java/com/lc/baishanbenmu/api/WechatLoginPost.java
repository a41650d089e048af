/*
 * Logs in with WeChat account data at applet_my/app_login, carrying open_id, unionId, nickname,
 * avatar URL and an invite number, and parses the reply into a WeChatResult.
 */
package com.lc.baishanbenmu.api;

import com.lc.baishanbenmu.base.BaseAsyPost;
import com.lc.baishanbenmu.httpresult.WeChatResult;
import com.lc.baishanbenmu.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("applet_my/app_login") // 微信登录
public class WechatLoginPost extends BaseAsyPost<WeChatResult> {
    /**
     * Every field except dev_type defaults to null, so unset profile values stay null.
     */
    public String open_id;
    public String unionId;
    public String nickname;
    public String avatarUrl;
    public String superior;//	邀请编号
    /**
     * Defaults to "1", the same value RegisterPost uses.
     */
    public String dev_type="1";//	注册设备


    public WechatLoginPost(AsyCallBack<WeChatResult> back) {
        super(back);
    }

    @Override
    protected WeChatResult parser(JSONObject o) throws Exception {
        // The base parser runs outside the try, so its exceptions reach the caller, while a
        // conversion failure prints and returns null.
        super.parser(o);
        try {
            return JsonUtil.parseJsonToBean(o.toString(),WeChatResult.class);
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }



}
