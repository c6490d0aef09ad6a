package com.quameza.kmp.api.navigation

import android.content.Context

/**
 * Where a KMP page or dialog is opened from: the caller's Activity (or a Context inside one).
 * The router starts activities from [context]; the services resolve the hosting activity from it.
 */
class KmpNavigationHost(val context: Context)
