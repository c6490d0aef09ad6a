/*
 * Shows a region picker whose list of enabled regions comes from the account repository in a
 * coroutine, and hands the chosen region back to the caller as a Parcelable result extra. The
 * Compose state loadedRegions drives the screen: null means still loading, and any list means
 * loading has finished. Back presses and item taps both go through finishWithRegion. Callers read
 * the result with getSelectedRegion.
 */
package com.quameza.boosterpilot.features.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import com.quameza.boosterpilot.data.repository.AccountRepository
import com.quameza.boosterpilot.ui.activity.BaseActivity
import com.quameza.boosterpilot.ui.theme.BoosterPilotTheme
import com.quameza.boosterpilot.utils.CommonToast
import com.quameza.boosterpilot.utils.common.LanguageManager
import com.quameza.boosterpilot.utils.net.http.ApiException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class RegionSelectActivity : BaseActivity() {
    companion object {
        const val LOGIN_REGION_REQUIRED_ERROR_CODE = 40030
        const val LOGIN_REGION_EXIST_ERROR_CODE = 40031
        const val INIT_SELECTED_REGION = "init_selected_region"
        const val EXTRA_SELECTED_REGION = "extra_selected_region"

        fun createIntent(context: Context): Intent {
            return Intent(context, RegionSelectActivity::class.java)
        }

        /**
         * Returns null when the intent or its extras are absent, or when they hold no region under
         * EXTRA_SELECTED_REGION.
         */
        fun getSelectedRegion(intent: Intent?): RegionItem? =
            intent?.extras?.let {
                BundleCompat.getParcelable(it, EXTRA_SELECTED_REGION, RegionItem::class.java)
            }
    }

    private val accountRepository: AccountRepository by inject()
    /**
     * This is a plain field, not Compose state, so the screen sees a change to it only when
     * something else recomposes, such as the loadedRegions assignment below.
     */
    private var selectedRegion: RegionItem? = null
    private var loadedRegions by mutableStateOf<List<RegionItem>?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawableResource(android.R.color.transparent)

        val initSelectedRegion =
            intent.getStringExtra(INIT_SELECTED_REGION) ?: LanguageManager.currentCountry.value

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back still returns a region when the loaded list matched the initial code, so
                // the caller gets RESULT_OK with that preselected region.
                finishWithRegion(selectedRegion)
            }
        })

        setContent {
            BoosterPilotTheme(false) {
                val currentRegions = loadedRegions ?: emptyList()
                val isListLoaded = loadedRegions != null

                RegionSelectScreen(
                    list = currentRegions,
                    showList = isListLoaded,
                    selectedCode = selectedRegion?.countryCode ?: initSelectedRegion,
                    onBack = {
                        finishWithRegion(selectedRegion)
                    },
                    onItemSelected = { region ->
                        selectedRegion = region
                        finishWithRegion(region)
                    }
                )
            }
        }

        lifecycleScope.launch {
            try {
                val regions = loadRegionItems()
                // Matching ignores case, so "us" picks the item with code "US"; if nothing
                // matches, selectedRegion stays null.
                val initialRegion = regions?.firstOrNull { region ->
                    region.countryCode.equals(initSelectedRegion, ignoreCase = true)
                }
                // This is set before loadedRegions so that the recomposition triggered by the list
                // change already reads the matched region.
                selectedRegion = initialRegion
                loadedRegions = regions ?: emptyList()
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                // Show an empty, loaded list instead of a spinner on failure
                loadedRegions = emptyList()
            }
        }
    }

    private suspend fun loadRegionItems(): List<RegionItem>? = fetchRegionsFromServer()

    private suspend fun fetchRegionsFromServer(): List<RegionItem>? {
        return try {
            val data = accountRepository.getRegions()
            // Null response data yields null, which onCreate turns into an empty loaded list.
            val regions = data?.regions ?: return null
            regions.filter { it.enabled }
        } catch (e: ApiException) {
            // An API error shows its message as a toast when the message is non-empty, then
            // returns null just as a missing response does.
            if (e.message.isNotEmpty()) {
                CommonToast.show(e.message)
            }
            null
        }
    }

    private fun finishWithRegion(region: RegionItem?) {
        // Without a region no result is set, so the caller gets the default canceled result.
        if (region == null) {
            finish()
            return
        }
        val data = Intent().putExtra(EXTRA_SELECTED_REGION, region)
        setResult(RESULT_OK, data)
        finish()
    }
}
