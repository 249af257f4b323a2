/*
 * Saves and reads one JSON-encoded list per tag in a named private SharedPreferences file. Writes
 * go through a single editor created with the instance.
 */
package com.pririria.hysc.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences工具类
 */

public class ListDataSave {

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public ListDataSave(Context mContext, String preferenceName) {
        preferences = mContext.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);

        editor = preferences.edit();
    }

    public <T> void setDataList(String tag, List<T> datalist) {
        // A null or empty list returns early, leaving whatever was stored before.
        if (null == datalist || datalist.size() <= 0)
            return;
        Gson gson = new Gson();
        //转换成json数据，再保存
        String service = gson.toJson(datalist);//返回的是Json格式的数据
        // Clearing first wipes every key in the file, so only the most recent tag survives; commit
        // writes synchronously.
        editor.clear();
        editor.putString(tag, service);
        editor.commit();
    }

    /**
     * Removes every key in the file, not just one tag.
     */
    public void deleteDateList() {
        editor.clear();
        editor.commit();
    }


    public <T> List<T> getDataList(String tag, Class<T> type) {
        List<T> datalist = new ArrayList<T>();
        String strJson = preferences.getString(tag, null);
        // An unknown tag returns an empty list rather than null.
        if (null == strJson) {
            return datalist;
        }
        Gson gson = new Gson();
        // T is erased at run time, so the element type is handed in for Gson to build.
        datalist = gson.fromJson(strJson, TypeToken.getParameterized(List.class, type).getType());
        return datalist;

    }

}
