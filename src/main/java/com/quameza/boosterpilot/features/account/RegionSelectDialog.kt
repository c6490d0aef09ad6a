/*
 * Shows a country/region picker dialog that reports the user's choice through callbacks and
 * pre-fills a default region from the account repository when none was given. The caller supplies
 * an initial region, a handler for taps on the region row, a confirm handler and a cancel handler.
 * The confirm button is enabled only while a region is selected, and updateSelectedRegion is the
 * single place that changes the selection. Each time the dialog starts with no selection, a
 * coroutine looks up enabled regions and picks the one matching the current country. Stopping the
 * dialog cancels that lookup.
 */
package com.quameza.boosterpilot.features.account

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.common.tracking.TrackingHelper
import com.quameza.boosterpilot.data.repository.AccountRepository
import com.quameza.boosterpilot.databinding.DialogRegionSelectContentBinding
import com.quameza.boosterpilot.ui.component.BoosterCustomContentIconDialogLight
import com.quameza.boosterpilot.utils.CommonToast
import com.quameza.boosterpilot.utils.common.LanguageManager
import com.quameza.boosterpilot.utils.net.http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import java.util.concurrent.CancellationException

/**
 * The primary constructor takes an already inflated binding so its root can be handed to the base
 * dialog as the custom layout. Button taps do not dismiss the dialog, so the callers decide when
 * it closes.
 */
class RegionSelectDialog private constructor(
    context: Context,
    private val contentBinding: DialogRegionSelectContentBinding,
    initialRegion: RegionItem? = null,
    private val onRegionSelectorClick: (RegionItem?) -> Unit,
    private val onRegionConfirmed: (RegionItem) -> Unit,
    private val onCancelListener: () -> Unit,
    private val trackingHelper: TrackingHelper,
) : BoosterCustomContentIconDialogLight(
    context,
    titleContent = context.getString(R.string.select_country_region),
    customLayout = contentBinding.root,
    leftTextContent = context.getString(R.string.cancel),
    rightTextContent = context.getString(R.string.confirm),
    leftListener = onCancelListener,
    // Button clicks are handled by the listeners set in onCreate
    rightListener = {},
    dismissWhenClick = false
) {

    // Inflates the content binding before delegating, because the base class needs the root view
    // at construction time.
    constructor(
        context: Context,
        initialRegion: RegionItem? = null,
        onRegionSelectorClick: (RegionItem?) -> Unit,
        onRegionConfirmed: (RegionItem) -> Unit,
        onCancelListener: () -> Unit = {},
        trackingHelper: TrackingHelper,
    ) : this(
        context,
        DialogRegionSelectContentBinding.inflate(LayoutInflater.from(context)),
        initialRegion,
        onRegionSelectorClick,
        onRegionConfirmed,
        onCancelListener,
        trackingHelper
    )

    // Starts from initialRegion; while it is null the confirm button stays disabled.
    private var selectedRegion: RegionItem? = initialRegion
    // Resolved from Koin's global container only on first access, which happens only when a
    // default lookup actually runs.
    private val accountRepository: AccountRepository by lazy { GlobalContext.get().get<AccountRepository>() }
    // SupervisorJob keeps one failed child from cancelling the scope, and Main.immediate lets view
    // updates run directly on the main thread.
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var defaultRegionJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches do not close the dialog, so only the two buttons end
        // it.
        setCancelable(false)
        trackingHelper.track(TrackingHelper.EventType.PAGE_VIEW, "国家/地区选择弹窗")
        binding.contents.layoutParams.width = context.resources.getDimensionPixelSize(R.dimen.d_424dp)

        // Syncs the label and the confirm button with the initial selection before any
        // interaction.
        updateSelectedRegion(selectedRegion)
        contentBinding.viewRegion.setOnClickListener {
            // Passes the current selection out; a new choice comes back through the public
            // updateSelectedRegion.
            onRegionSelectorClick(selectedRegion)
        }

        binding.btnLeft.setOnClickListener {
            trackingHelper.track(TrackingHelper.EventType.BUTTON_CLICK, "国家/地区选择弹窗",
                "button_name" to "取消")
            onCancelListener()
        }
        binding.btnRight.setOnClickListener {
            trackingHelper.track(TrackingHelper.EventType.BUTTON_CLICK, "国家/地区选择弹窗",
                "button_name" to "确认")
            // With no selection the tap is only tracked; nothing is confirmed.
            selectedRegion?.let { onRegionConfirmed(it) }
        }
    }

    // For example, if the current country is "us" and an enabled region has countryCode "US", that
    // region is selected because the comparison ignores case.
    private fun loadDefaultRegionIfNeeded() {
        // Only load if no region is selected yet
        if (selectedRegion != null) return

        // 如果任务已经在运行，不重复启动
        if (defaultRegionJob?.isActive == true) return

        defaultRegionJob = coroutineScope.launch {
            try {
                val currentCountryCode = LanguageManager.currentCountry.value
                val enabledRegions = accountRepository.getRegions()?.regions
                    ?.filter { it.enabled }

                // Find the region that matches user's current country
                val matchingRegion = enabledRegions?.firstOrNull {
                    it.countryCode.equals(currentCountryCode, ignoreCase = true)
                }

                // Set the default region only if dialog is still showing and no selection made
                if (matchingRegion != null && selectedRegion == null && isShowing) {
                    updateSelectedRegion(matchingRegion)
                }
            } catch (e: CancellationException) {
                throw e // 协程取消是正常行为，不需要记录
            } catch (e: ApiException) {
                // Shows the server's error text as a toast when it is non-empty.
                if (e.message!!.isNotEmpty()) CommonToast.show(e.message!!)
            } catch (e: Exception) {
                // Other failures leave the region unselected
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so a lookup that was cancelled on stop is retried if no region has
        // been chosen yet.
        loadDefaultRegionIfNeeded()
    }

    override fun onStop() {
        // 取消正在进行的协程任务
        defaultRegionJob?.cancel()
        // Clearing the reference lets the next onStart launch a fresh lookup.
        defaultRegionJob = null
        super.onStop()
    }

    // A null region clears the label and disables the confirm button.
    fun updateSelectedRegion(region: RegionItem?) {
        selectedRegion = region
        contentBinding.tvRegion.text = region?.getDisplayName() ?: ""
        binding.btnRight.isEnabled = region != null
    }
}
