/*
 * Loads profile data from my/view and maps it to a PersonalInfoResult; the request declares no
 * fields of its own.
 */
package com.lc.baishanbenmu.api;

import com.lc.baishanbenmu.base.BaseAsyPost;
import com.lc.baishanbenmu.httpresult.PersonalInfoResult;
import com.lc.baishanbenmu.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("my/view") // 个人信息
public class PersonalInfomationPost extends BaseAsyPost<PersonalInfoResult> {

    public PersonalInfomationPost(AsyCallBack<PersonalInfoResult> back) {
        super(back);
    }

    @Override
    protected PersonalInfoResult parser(JSONObject o) throws Exception {
        // Base parsing happens outside the try, so only conversion errors become null; the whole
        // JSON object, not one inner field, is passed to JsonUtil.
        super.parser(o);
        try {
            return JsonUtil.parseJsonToBean(o.toString(),PersonalInfoResult.class);
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
}
