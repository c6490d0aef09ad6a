/*
 * Declares the navigation entry points that open the agent detail, agent store and skill library
 * pages or show a dialog. Each one reports a BridgeResult.
 */
package com.quameza.kmp.api.navigation

import com.quameza.kmp.internal.feature.skill.SkillLibraryPageArgs
import com.quameza.kmp.internal.feature.store.detail.AgentDetailPageArgs
import com.quameza.kmp.internal.feature.store.main.AgentStorePageArgs
import com.quameza.kmp.internal.model.BridgeResult
import com.quameza.kmp.internal.navigation.KmpDialogResult

interface KmpPageRouter {
    fun openAgentDetail(
        args: AgentDetailPageArgs,
        host: KmpNavigationHost,
        onResult: KmpNavigationResultListener? = null
    ): BridgeResult

    fun openAgentStore(
        args: AgentStorePageArgs,
        host: KmpNavigationHost,
        onResult: KmpNavigationResultListener? = null
    ): BridgeResult

    /**
     * args defaults to an empty SkillLibraryPageArgs. Because host follows it with no default, a
     * caller who skips args must pass host by name.
     */
    fun openSkillLibrary(
        args: SkillLibraryPageArgs = SkillLibraryPageArgs(),
        host: KmpNavigationHost,
        onResult: KmpNavigationResultListener? = null
    ): BridgeResult

    /**
     * onResult defaults to null, so the dialog can be shown without any result callback.
     */
    fun showDialog(
        host: KmpNavigationHost,
        content: KmpDialogContent,
        onResult: ((KmpDialogResult) -> Unit)? = null
    ): BridgeResult
}
