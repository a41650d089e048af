/*
 * Sets a pay password through setting/set_pay_password and parses the reply as a plain
 * BaseDataResult.
 */
package com.lc.baishanbenmu.api;

import com.lc.baishanbenmu.base.BaseAsyPost;
import com.lc.baishanbenmu.base.BaseDataResult;
import com.lc.baishanbenmu.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("setting/set_pay_password") // 设置支付密码
public class SetPayPasswordPost extends BaseAsyPost<BaseDataResult> {
    /**
     * pay_password has no default and stays null, while pay_pass starts as an empty string; the
     * two are separate fields.
     */
    public String pay_password ;
    public String pay_pass ="";//密码

    public SetPayPasswordPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject o) throws Exception {
        super.parser(o);
        // Only conversion errors are caught here; they are printed and turned into null.
        try {
            return JsonUtil.parseJsonToBean(o.toString(),BaseDataResult.class);
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

}
