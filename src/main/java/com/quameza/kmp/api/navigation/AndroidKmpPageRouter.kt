/*
 * Implements KmpPageRouter on Android by starting activities. Each open method encodes its typed
 * page args to JSON with kmpNavigationJson. It then passes the target activity class and route to
 * the shared startActivity helper. That helper registers any result listener in KmpResultStore,
 * builds the intent through KmpBaseActivity.createIntent and starts it from the host's context.
 * Dialogs do not use activities and go to KmpDialogPresenter.
 */
package com.quameza.kmp.api.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.quameza.kmp.internal.feature.skill.SkillLibraryActivity
import com.quameza.kmp.internal.feature.skill.SkillLibraryPageArgs
import com.quameza.kmp.internal.feature.store.AgentDetailActivity
import com.quameza.kmp.internal.feature.store.AgentStoreActivity
import com.quameza.kmp.internal.feature.store.detail.AgentDetailPageArgs
import com.quameza.kmp.internal.feature.store.main.AgentStorePageArgs
import com.quameza.kmp.internal.model.BridgeResult
import com.quameza.kmp.internal.navigation.KmpBaseActivity
import com.quameza.kmp.internal.navigation.KmpDialogPresenter
import com.quameza.kmp.internal.navigation.KmpDialogResult
import com.quameza.kmp.internal.navigation.KmpPageRoute
import com.quameza.kmp.internal.navigation.KmpResultStore

class AndroidKmpPageRouter : KmpPageRouter {
    override fun openAgentDetail(
        args: AgentDetailPageArgs,
        host: KmpNavigationHost,
        onResult: KmpNavigationResultListener?
    ): BridgeResult {
        return startActivity(host.context, AgentDetailActivity::class.java, KmpPageRoute.AGENT_DETAIL, kmpNavigationJson.encodeToString(AgentDetailPageArgs.serializer(), args), onResult)
    }

    override fun openAgentStore(
        args: AgentStorePageArgs,
        host: KmpNavigationHost,
        onResult: KmpNavigationResultListener?
    ): BridgeResult {
        return startActivity(host.context, AgentStoreActivity::class.java, KmpPageRoute.AGENT_STORE, kmpNavigationJson.encodeToString(AgentStorePageArgs.serializer(), args), onResult)
    }

    override fun openSkillLibrary(
        args: SkillLibraryPageArgs,
        host: KmpNavigationHost,
        onResult: KmpNavigationResultListener?
    ): BridgeResult {
        return startActivity(host.context, SkillLibraryActivity::class.java, KmpPageRoute.SKILL_LIBRARY, kmpNavigationJson.encodeToString(SkillLibraryPageArgs.serializer(), args), onResult)
    }

    /**
     * A new presenter is created on every call, so the router keeps no dialog state between calls.
     */
    override fun showDialog(
        host: KmpNavigationHost,
        content: KmpDialogContent,
        onResult: ((KmpDialogResult) -> Unit)?
    ): BridgeResult = KmpDialogPresenter().showDialog(host.context, content, onResult)

    /**
     * Returns ok as soon as the start request is issued, not when the page opens or finishes. Any
     * exception thrown by Context.startActivity is not caught here and reaches the caller.
     */
    private fun startActivity(
        context: Context,
        activityClass: Class<*>,
        route: KmpPageRoute,
        argsJson: String,
        onResult: KmpNavigationResultListener?
    ): BridgeResult {
        // The listener is registered before launch so its key can travel in the intent as
        // requestId. When onResult is null, nothing is stored and requestId is null.
        val resultKey = onResult?.let { KmpResultStore.register(it) }
        val intent = KmpBaseActivity.createIntent(
            context = context,
            activityClass = activityClass,
            route = route,
            argsJson = argsJson,
            requestId = resultKey
        )
        // Starting from a non-activity context requires a new task
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // The page's result later reaches the caller only through the key stored above. This call
        // itself returns nothing from the started activity.
        context.startActivity(intent)
        return BridgeResult.ok()
    }
}
