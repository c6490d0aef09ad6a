/*
 * A global holder for a weak reference to the top activity, which starts out empty.
 */
package com.quameza.boosterpilot.global

import android.app.Activity

import java.lang.ref.WeakReference

/**
 * 持有当前顶层页面的弱引用
 */
object BaseActivityManager {
    var topActivity: WeakReference<Activity> = WeakReference(null)
}
