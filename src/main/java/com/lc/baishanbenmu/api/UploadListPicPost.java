/*
 * Uploads a list of image files to image/app_upload with a type tag, parses the reply into an
 * UploadListImgResult and keeps the msg text in TOAST; it also overrides fieldKey, which receives
 * a key and a position.
 */
package com.lc.baishanbenmu.api;

import android.util.Log;

import com.lc.baishanbenmu.base.BaseAsyPostForm;
import com.lc.baishanbenmu.httpresult.UploadListImgResult;
import com.lc.baishanbenmu.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@HttpInlet("image/app_upload")
public class UploadListPicPost extends BaseAsyPostForm<UploadListImgResult> {
    /**
     * Defaults to "goods" when the caller does not set it.
     */
    public String type="goods";


    /**
     * Starts as an empty ArrayList, so callers can add files without creating the list.
     */
    public List<File> picArr=new ArrayList<>();

    public UploadListPicPost(AsyCallBack<UploadListImgResult> back) {
        super(back);
    }

    @Override
    protected UploadListImgResult parser(JSONObject o) throws Exception {
        super.parser(o);
        TOAST=o.optString("msg");

        try {
            return JsonUtil.parseJsonToBean(o.toString(),UploadListImgResult.class);
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Logs each key with its position, then returns s unchanged and ignores pos, so a key s maps
     * to s at every position; a null s becomes the text "null" through string concatenation.
     */
    @Override
    protected String fieldKey(String s,int pos) {
        Log.e("上传", s + "--pos==" + pos);
        return ""+s;
    }
}
