/*
 * Base activity for Compose pages that report one result into KmpResultStore when they close.
 * createIntent packs the route, args JSON and request id as extras. onCreate reads the args and
 * renders the subclass's pageContent inside BoosterCmpTheme, with a navigator bound to this
 * activity. A page closes through finishKmpPage, an inclusive pop intent handled in onNewIntent,
 * or a plain finish. The closeHandled flag lets only the first of these dispatch a result.
 */
package com.quameza.kmp.internal.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import com.quameza.boosterpilot.ui.activity.BaseActivity
import com.quameza.kmp.api.navigation.KmpNavigationHost
import com.quameza.kmp.api.navigation.KmpPageRouter
import com.quameza.kmp.internal.model.BridgeResult
import com.quameza.kmp.internal.ui.BoosterCmpTheme

abstract class KmpBaseActivity : BaseActivity() {

    companion object {
        private const val EXTRA_ROUTE = "booster_kmp.extra.ROUTE"
        private const val EXTRA_ARGS_JSON = "booster_kmp.extra.ARGS_JSON"
        private const val EXTRA_REQUEST_ID = "booster_kmp.extra.REQUEST_ID"

        /**
         * Missing args become an empty JSON object, so pageContent never receives null args.
         */
        private val Intent.kmpArgsJson: String get() = getStringExtra(EXTRA_ARGS_JSON) ?: "{}"
        private val Intent.kmpRequestId: String? get() = getStringExtra(EXTRA_REQUEST_ID)

        fun createIntent(
            context: Context,
            activityClass: Class<*>,
            route: KmpPageRoute,
            argsJson: String,
            requestId: String?
        ): Intent {
            return Intent(context, activityClass).apply {
                putExtra(EXTRA_ROUTE, route)
                putExtra(EXTRA_ARGS_JSON, argsJson)
                // A null requestId leaves kmpRequestId reading back null later, so a plain finish
                // then dispatches no dismissal result.
                putExtra(EXTRA_REQUEST_ID, requestId)
            }
        }
    }

    abstract val route: KmpPageRoute

    /**
     * Set by the first close path to run and never reset, so at most one result is dispatched per
     * activity instance.
     */
    private var closeHandled: Boolean = false

    /**
     * Built on first use; close and popUpTo route back into this activity, while router falls
     * through to the interface's default implementation.
     */
    private val pageNavigator: KmpPageNavigator by lazy {
        object : KmpPageNavigator {
            override fun close(resultJson: String?, closeReason: KmpPageCloseReason): BridgeResult {
                finishKmpPage(resultJson = resultJson, closeReason = closeReason)
                return BridgeResult.ok()
            }
            override val router: KmpPageRouter get() = super.router

            override fun popUpTo(
                route: KmpPageRoute,
                inclusive: Boolean,
                resultJson: String?,
                closeReason: KmpPageCloseReason
            ): BridgeResult =
                dispatchPopUpTo(
                    context = this@KmpBaseActivity,
                    route = route,
                    inclusive = inclusive,
                    resultJson = resultJson,
                    closeReason = closeReason
                )
        }
    }

    fun finishKmpPage(
        resultJson: String? = null,
        closeReason: KmpPageCloseReason = KmpPageCloseReason.COMPLETED
    ) {
        // Repeated close calls return here, so a page that is closed twice reports only its first
        // result.
        if (closeHandled) return
        closeHandled = true
        KmpResultStore.dispatch(
            KmpPageResult(
                route = route,
                resultJson = resultJson,
                requestId = intent.kmpRequestId,
                closeReason = closeReason
            )
        )
        // By now closeHandled is true, so the overridden finish skips its HOST_DISMISSED dispatch
        // and only finishes the activity.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            RenderPage(argsJson = intent.kmpArgsJson, navigator = pageNavigator)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only intents carrying a pop reason count as pop requests; any other new intent is
        // ignored.
        if (intent.hasExtra("booster_kmp.extra.POP_REASON").not()) {
            return
        }
        handlePopIntent(intent)
    }

    private fun handlePopIntent(popIntent: Intent) {
        val inclusive = popIntent.getBooleanExtra("booster_kmp.extra.POP_INCLUSIVE", false)
        val popResultJson = popIntent.getStringExtra("booster_kmp.extra.POP_RESULT_JSON")
        // Unknown or missing reasons fall back to COMPLETED
        val popReason = popIntent.getStringExtra("booster_kmp.extra.POP_REASON")
            ?.let { runCatching { KmpPageCloseReason.valueOf(it) }.getOrNull() }
            ?: KmpPageCloseReason.COMPLETED
        // A non-inclusive pop keeps this page open and dispatches nothing; only an inclusive pop
        // closes it, passing on the pop's result JSON and reason.
        if (inclusive.not()) {
            return
        }
        finishKmpPage(resultJson = popResultJson, closeReason = popReason)
    }

    @Composable
    abstract fun pageContent(
        host: KmpNavigationHost,
        argsJson: String,
        navigator: KmpPageNavigator
    )

    @Composable
    private fun RenderPage(argsJson: String, navigator: KmpPageNavigator) {
        BoosterCmpTheme {
            pageContent(
                host = KmpNavigationHost(this@KmpBaseActivity),
                argsJson = argsJson,
                navigator = navigator
            )
        }
    }

    override fun finish() {
        // Covers exits that bypass finishKmpPage, such as a direct finish call; with no request id
        // it dispatches nothing but still sets closeHandled.
        if (!closeHandled) {
            closeHandled = true
            val inRequestId = intent.kmpRequestId
            if (inRequestId != null) {
                KmpResultStore.dispatch(
                    KmpPageResult(
                        route = route,
                        requestId = inRequestId,
                        closeReason = KmpPageCloseReason.HOST_DISMISSED
                    )
                )
            }
        }
        super.finish()
    }
}
