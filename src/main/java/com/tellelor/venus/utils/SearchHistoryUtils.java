/*
 * Keeps the search history as a list of strings, serialized to JSON with Gson under one key of the
 * search_history SPUtils store. Callers load the list with get, change it and write it back whole
 * with save.
 */
package com.tellelor.venus.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xh.basic_utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史，以JSON存储
 */
public class SearchHistoryUtils {

    private static final String KEY_HISTORY = "SEARCH_HISTORY";

    private final SPUtils mSPUtils = SPUtils.newInstance("search_history");
    private final Gson mGson = new Gson();

    public static SearchHistoryUtils newInstance() {
        return new SearchHistoryUtils();
    }

    public List<String> get() {
        List<String> history = mGson.fromJson(mSPUtils.get(KEY_HISTORY, null),
                new TypeToken<ArrayList<String>>() {
                }.getType());
        // When nothing is saved, Gson parses the null string to null, and a new empty list is
        // returned instead, so callers can add to it directly.
        return history == null ? new ArrayList<String>() : history;
    }

    /**
     * null 清空历史
     */
    public void save(List<String> history) {
        mSPUtils.save(KEY_HISTORY, history == null ? null : mGson.toJson(history));
    }
}
