/*
 * Loads bundled asset data. getCityJson parses assets/city.json with Gson, and whenever it
 * returns, the object has a non-null data list.
 */
package com.lc.baishanbenmu.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.lc.baishanbenmu.adapter.basequick.city.item.CityJsonData;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * 读取 assets 里的数据
 */
public class AssetUtils {

    /**
     * 按首字母分组的城市列表, assets/city.json: {"data":[{"title":"A","data":[{"name":"..","id":".."}]}]}
     */
    public static CityJsonData getCityJson(Context context) {
        CityJsonData cityJsonData = null;
        try (InputStream in = context.getAssets().open("city.json");
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            // Only IOException is caught, so malformed JSON throws Gson's unchecked
            // JsonSyntaxException out of this method.
            cityJsonData = new Gson().fromJson(reader, CityJsonData.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Covers both a failed read and an empty parse result, so callers need no null check.
        if (cityJsonData == null) {
            cityJsonData = new CityJsonData();
        }
        if (cityJsonData.data == null) {
            cityJsonData.data = new ArrayList<>();
        }
        return cityJsonData;
    }
}
