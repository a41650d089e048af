/*
 * Changes the account phone via setting/update_phone with a phone and code, parsing the reply as a
 * BaseDataResult; it extends BaseAsyPostForm rather than BaseAsyPost.
 */
package com.lc.baishanbenmu.api;

import com.lc.baishanbenmu.base.BaseAsyPostForm;
import com.lc.baishanbenmu.base.BaseDataResult;
import com.lc.baishanbenmu.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("setting/update_phone") // 修改手机
public class UpdatePhonePost extends BaseAsyPostForm<BaseDataResult> {
    /**
     * Neither field has a default, so both are null until the caller assigns them.
     */
    public String phone ;
    public String code ;

    public UpdatePhonePost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject o) throws Exception {
        super.parser(o);

        // A failed conversion prints its trace and returns null instead of throwing.
        try {
            return JsonUtil.parseJsonToBean(o.toString(),BaseDataResult.class);
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

}
