/*
 * Lazily created singleton keeping a stack of weak references to activities, filled and emptied by
 * callers through pushTask and removeTask. Because only weak references are held, a destroyed
 * activity can still be collected and its entry then reads null. removeToTop finishes every
 * tracked activity above the bottom one but leaves all entries in place, while popAllActivity
 * finishes every still-running activity and then empties the stack.
 */
package com.module.modulebase.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Stack;

/**
 * 栈堆管理
 */

public class AppManager {

    private static final String TAG = AppManager.class.getSimpleName();
    private static AppManager instance;

    private final Stack<WeakReference<Activity>> activitys = new Stack<>();

    private AppManager() {}

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void pushTask(WeakReference<Activity> task){
            activitys.push(task);
    }

    /**
     * WeakReference keeps Object's equals, so this removes only the very instance that was pushed,
     * not another reference to the same activity.
     */
    public void removeTask(WeakReference<Activity> task){
        activitys.remove(task);
    }

    public void removeTask(int index){
        // Index 0 is the first activity pushed; an index at or past the size is ignored.
        if(activitys.size()>index) {
            activitys.remove(index);
        }
    }

    public void removeToTop(){
        // Walks from the top down to index 1, so the activity at index 0 keeps running.
        for (int i = activitys.size()-1; i >=1; i--){
            Activity activity = activitys.get(i) == null ? null : activitys.get(i).get();
            if(activity != null && !activity.isFinishing())
                activity.finish();
        }
    }


    /**
     * 关闭所有Activity
     */
    public void popAllActivity() {
        if (activitys != null && activitys.size() > 0) {
            for (int i = 0; i < activitys.size(); i++) {
                // Skips entries whose activity was collected or is already finishing.
                if (activitys.get(i) != null && activitys.get(i).get() != null && !activitys.get(i).get().isFinishing()) {
                    activitys.get(i).get().finish();
                }
            }
        }
        activitys.clear();
    }

    /**
     * 退出应用
     */
    public void appExit() {
        popAllActivity();
    }
}
