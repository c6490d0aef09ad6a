/*
 * Sends a two-argument call to one of two targets, casting target and both arguments by classId.
 */
package com.quameza.boosterpilot.features.group.control

import androidx.compose.runtime.Composer
import booster.proto.Base
import kotlinx.coroutines.flow.MutableStateFlow

// Two-argument callback shared by GroupMainViewModel and GroupAgentManagerActivity, chosen by classId.
class GroupMainViewModelLambda(
    private val classId: Int,
    private val target: Any
) : Function2<Any?, Any?, Any?> {
    /**
     * classId 0 needs a GroupMainViewModel with a String and a message-map flow; any other value
     * needs a GroupAgentManagerActivity with a Composer and an Int, else the casts throw.
     */
    public override operator fun invoke(p1: Any?, p2: Any?): Any = if (classId == 0)
        (target as GroupMainViewModel).r8Lambda1(
            p1 as String,
            p2 as MutableStateFlow<Map<String, Base.WebsocketMessageBase>>
        )
    else GroupAgentManagerActivity.r8Lambda1(target as GroupAgentManagerActivity, p1 as Composer, p2 as Int)
}
