/*
 * Tracks open activities in one process-wide stack so that a specific screen, or every screen, can
 * be closed from anywhere.
 */
package com.lanlatro.httplib.utils

import android.app.Activity
import java.util.Stack

class AppManager {
    private var activityStack = Stack<Activity>()

    companion object {
        // The lazy delegate's default mode is synchronized, so all threads share one instance.
        val instance: AppManager by lazy { AppManager() }
    }

    /**
     * 添加activity到堆栈当中
     */
    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    /**
     * 移除Activity
     */
    fun removeActivity(activity: Activity) {
        activityStack.remove(activity)
    }

    /**
     * 移除并关闭第一个该类型的Activity
     */
    fun removeActivityAt(cls: Class<*>) {
        for (activity in activityStack) {
            // The class must match exactly, so subclasses are skipped.
            if (activity.javaClass == cls) {
                activityStack.remove(activity)
                activity.finish()
                // Breaking right after the removal stops iteration over the modified stack.
                break
            }
        }
    }

    fun finishAllActivity() {
        for (activity in activityStack){
            activity.finish()
        }
        activityStack.clear()
    }

}
