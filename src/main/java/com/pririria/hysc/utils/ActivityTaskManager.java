/*
 * Keeps one process-wide registry that maps names to activities, so one screen can close another
 * by name or all of them at once. An entry stays until removeActivity or closeAllActivity drops
 * it; no code here removes an entry when its activity finishes on its own. The map is a plain
 * HashMap with no locking, so all calls belong on one thread.
 */
package com.pririria.hysc.utils;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity管理器：按名称保存打开的页面，可按名称关闭或全部关闭
 */
public class ActivityTaskManager {

    private static final ActivityTaskManager sInstance = new ActivityTaskManager();

    private final Map<String, Activity> mActivityMap = new HashMap<>();

    private ActivityTaskManager() {
    }

    public static ActivityTaskManager getInstance() {
        return sInstance;
    }

    /**
     * 保存页面；同名的旧页面被替换（不关闭）
     */
    public void putActivity(String name, Activity activity) {
        mActivityMap.put(name, activity);
    }

    public Activity getActivity(String name) {
        return mActivityMap.get(name);
    }

    /**
     * 移除并关闭该名称下的页面
     */
    public void removeActivity(String name) {
        Activity activity = mActivityMap.remove(name);
        // Skips finish for an activity that is already finishing, but the entry is removed in
        // either case.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 关闭所有保存的页面并清空
     */
    public void closeAllActivity() {
        for (Activity activity : mActivityMap.values()) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after the loop rather than during it, since removing while iterating over values
        // would throw ConcurrentModificationException.
        mActivityMap.clear();
    }

    public int size() {
        return mActivityMap.size();
    }
}
