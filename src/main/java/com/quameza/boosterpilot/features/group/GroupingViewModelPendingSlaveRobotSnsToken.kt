package com.quameza.boosterpilot.features.group

import com.google.gson.reflect.TypeToken

// Gson type token for the list of pending slave robot serial numbers.
class GroupingViewModelPendingSlaveRobotSnsToken : TypeToken<List<String>>()
