/*
 * Sends video_id to course/hits and parses the reply into a BaseDataResult; VideoPraisePost
 * targets the same path with the same field, so the two differ only in class.
 */
package com.lc.baishanbenmu.api;

import com.lc.baishanbenmu.base.BaseAsyPost;
import com.lc.baishanbenmu.base.BaseDataResult;
import com.lc.baishanbenmu.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("course/hits")
public class VideoCanclePraisePost extends BaseAsyPost<BaseDataResult> {
    public String video_id;

    public VideoCanclePraisePost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject o) throws Exception {
      // Conversion failures print a trace and give null, while base parser errors propagate.
      super.parser(o);
      try {
          return JsonUtil.parseJsonToBean(o.toString(), BaseDataResult.class);
      }catch (Exception e){
          e.printStackTrace();
          return null;
      }
    }
}
