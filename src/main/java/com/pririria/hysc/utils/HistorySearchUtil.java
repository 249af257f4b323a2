/*
 * Keeps a capped list of search terms in SharedPreferences as one Gson-serialised wrapper object
 * under a single key. Reads parse the whole list, writes rebuild it and store it back, so every
 * call costs a full read or write. The stored order runs from oldest to newest, with each title
 * appearing once.
 */
package com.pririria.hysc.utils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HistorySearchUtil {


    /**
     * 最大存储数量
     */
    public static int maxNum = 10;

    @NonNull
    public static List<DataBean> getData() {
        Gson gson = new Gson();
        // Read only for the log line; the value is read again below for parsing.
        String s = SPUtils.getInstance().getString("", "");
        LogUtil.d(HistorySearchUtil.class, "history string ==> " + s);

        String mapData = SPUtils.getInstance().getString("", "");
        HistorySearchBean historySearchBean = gson.fromJson(mapData, HistorySearchBean.class);
        List<DataBean> rtnList = new ArrayList<>();
        // Missing data or a wrapper without a list yields a new empty list, so callers never get
        // null.
        if (historySearchBean == null || historySearchBean.getData() == null) {
            return rtnList;
        }
        return historySearchBean.getData();
    }

    @NonNull
    public static List<DataBean> getDescData() {
        List<DataBean> data = getData();
        // Reverses the freshly parsed list in place to give newest first; the stored list is
        // unaffected.
        Collections.reverse(data);
        return data;
    }

    public static void addItem(@NonNull final DataBean bean) {
        List<DataBean> data = getData();

        // Any earlier entry with the same title is dropped, so re-searching a term moves it to the
        // end.
        List<DataBean> oldData = new ArrayList<>(data);
        data.clear();

        for (DataBean n : oldData) {
            if (!n.getTitle().equals(bean.getTitle())) {
                data.add(n);
            }
        }


        // Example: with 10 distinct stored titles, adding an 11th removes index 0, the oldest,
        // leaving 10.
        if (data.size() >= maxNum) {
            data.remove(0);
        }
        data.add(bean);
        String dataString = String.valueOf(data);
        LogUtil.d(HistorySearchUtil.class, "data ===> " + dataString);

        HistorySearchBean searchBean = new HistorySearchBean();
        searchBean.setData(data);
        String mapData = new Gson().toJson(searchBean);
        SPUtils.getInstance().put("", mapData);
    }

    /**
     * Stamps the current time in milliseconds as the entry's creation time.
     */
    public static void addItem(String title) {
        DataBean dataBean = new DataBean();
        dataBean.setTitle(title);
        dataBean.setCreateTime(System.currentTimeMillis());
        addItem(dataBean);
    }

    public static void clearAll() {
        // The stored value becomes an empty string, which Gson parses to null, so getData then
        // returns an empty list.
        SPUtils.getInstance().put("", "");
    }

    /**
     * Wrapper serialised as an object whose data field holds the list.
     */
    public static class HistorySearchBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }
    }


    public static class DataBean {
        private String title;
        private long createTime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
