// Stand-in for com.zcx.helper (not served by any registry): only the members this app calls.
package com.zcx.helper.http;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;

/** POST，application/x-www-form-urlencoded (UTF-8)。 */
public class AsyPost<T> extends AsyRequest<T> {

    public AsyPost(AsyCallBack<T> back) {
        super(back);
    }

    @Override
    Request.Builder request(String url, List<Object[]> params) {
        FormBody.Builder body = new FormBody.Builder();
        for (Object[] param : params) {
            body.add((String) param[0], String.valueOf(param[1]));
        }
        return new Request.Builder().url(url).post(body.build());
    }
}
