/*
 * Sends collect_id to course/un_collect and parses the reply into a BaseDataResult, the
 * counterpart of the course/collect request.
 */
package com.lc.baishanbenmu.api;

import com.lc.baishanbenmu.base.BaseAsyPost;
import com.lc.baishanbenmu.base.BaseDataResult;
import com.lc.baishanbenmu.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("course/un_collect")
public class VideoCancleCollectedPost extends BaseAsyPost<BaseDataResult> {
  /**
   * Null until set; VideoCollectedPost uses the same field name.
   */
  public String collect_id;

    public VideoCancleCollectedPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject o) throws Exception {
      // Base parsing runs outside the try, so only conversion errors are printed and turned into
      // null.
      super.parser(o);
      try {
          return JsonUtil.parseJsonToBean(o.toString(), BaseDataResult.class);
      }catch (Exception e){
          e.printStackTrace();
          return null;
      }
    }
}
