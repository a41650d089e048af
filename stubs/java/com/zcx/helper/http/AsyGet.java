// Stand-in for com.zcx.helper (not served by any registry): only the members this app calls.
package com.zcx.helper.http;

import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** GET，参数拼在查询串里。 */
public class AsyGet<T> extends AsyRequest<T> {

    public AsyGet(AsyCallBack<T> back) {
        super(back);
    }

    @Override
    Request.Builder request(String url, List<Object[]> params) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Object[] param : params) {
            builder.addQueryParameter((String) param[0], String.valueOf(param[1]));
        }
        return new Request.Builder().url(builder.build()).get();
    }
}
