/*
 * Sends video_id to course/hits and parses the reply as a BaseDataResult, using the same path and
 * field as VideoCanclePraisePost.
 */
package com.lc.baishanbenmu.api;

import com.lc.baishanbenmu.base.BaseAsyPost;
import com.lc.baishanbenmu.base.BaseDataResult;
import com.lc.baishanbenmu.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("course/hits")
public class VideoPraisePost extends BaseAsyPost<BaseDataResult> {
    public String video_id;

    public VideoPraisePost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject o) throws Exception {
      // Only conversion errors are caught; they are printed and turned into a null result.
      super.parser(o);

      try {
          return JsonUtil.parseJsonToBean(o.toString(), BaseDataResult.class);
      }catch (Exception e){
          e.printStackTrace();
          return null;
      }
    }
}
