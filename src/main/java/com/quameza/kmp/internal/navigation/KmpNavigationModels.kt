package com.quameza.kmp.internal.navigation
