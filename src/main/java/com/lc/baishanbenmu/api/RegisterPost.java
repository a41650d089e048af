/*
 * Registers a phone account at register/tel using phone, verification code, password and invite
 * fields, and parses the reply into a RegistResult.
 */
package com.lc.baishanbenmu.api;

import com.lc.baishanbenmu.base.BaseAsyPost;
import com.lc.baishanbenmu.httpresult.RegistResult;
import com.lc.baishanbenmu.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("register/tel") // 注册
public class RegisterPost extends BaseAsyPost<RegistResult> {
    /**
     * These string fields have no defaults, so any the caller leaves unset stay null.
     */
    public String phone;
    public String code;
    public String password;
    public String member_id;
    public String invite_code;//*注册时填写的邀请码

    /**
     * Defaults to "1", the same value WechatLoginPost uses for dev_type.
     */
    public String dev_type="1";//注册设备

    public String invite_codenum;


    public RegisterPost(AsyCallBack<RegistResult> back) {
        super(back);
    }

    @Override
    protected RegistResult parser(JSONObject o) throws Exception {
        super.parser(o);

        // On a conversion error the trace is printed and null returned, while errors from
        // super.parser propagate.
        try {
            return JsonUtil.parseJsonToBean(o.toString(),RegistResult.class);
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

}
