// Stand-in for com.zcx.helper (not served by any registry): only the members this app calls.
package com.zcx.helper.http;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST，multipart/form-data。File 字段和 List 里的 File 作为文件上传。
 * 文件在 execute 时取走后字段即清空（File 置 null，List 去掉 File），下次 execute 只带新加入的文件。
 */
public class AsyPostForm<T> extends AsyRequest<T> {

    public AsyPostForm(AsyCallBack<T> back) {
        super(back);
    }

    @Override
    Request.Builder request(String url, List<Object[]> params) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Object[] param : params) {
            String name = (String) param[0];
            if (param[1] instanceof File) {
                File file = (File) param[1];
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.get(type != null ? type : "application/octet-stream");
                body.addFormDataPart(name, file.getName(), RequestBody.create(mediaType, file));
            } else {
                body.addFormDataPart(name, String.valueOf(param[1]));
            }
        }
        return new Request.Builder().url(url).post(body.build());
    }

    @Override
    void taken(Field field, Object value) throws IllegalAccessException {
        if (value instanceof File) {
            field.set(this, null);
        } else if (value instanceof List) {
            for (Iterator<?> it = ((List<?>) value).iterator(); it.hasNext(); ) {
                if (it.next() instanceof File) {
                    it.remove();
                }
            }
        }
    }
}
