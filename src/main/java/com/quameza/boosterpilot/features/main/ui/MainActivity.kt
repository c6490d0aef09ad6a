/*
 * Home screen that opens the device, group-control and user-info screens only after the privacy
 * policy is accepted, and sends page-view and click tracking events. onCreate starts two
 * coroutines. The first runs for a logged-in user whose cached region is empty: it waits for
 * privacy consent, refetches user info and may show a region dialog. The second refreshes the
 * token and can close that dialog. The dialog sends region picks to a region activity through a
 * result launcher and sends confirmations to an update call. Fast repeated logo taps open a debug
 * screen.
 */
package com.quameza.boosterpilot.features.main.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.quameza.boosterpilot.common.tracking.TrackingHelper
import com.quameza.boosterpilot.data.repository.AccountRepository
import com.quameza.boosterpilot.databinding.ActivityMainBinding
import com.quameza.boosterpilot.features.account.RegionItem
import com.quameza.boosterpilot.features.account.RegionSelectActivity
import com.quameza.boosterpilot.features.account.RegionSelectDialog
import com.quameza.boosterpilot.features.account.UserInfoActivity
import com.quameza.boosterpilot.features.group.GroupingDevicesActivity
import com.quameza.boosterpilot.ui.activity.BaseActivity
import com.quameza.boosterpilot.utils.CommonToast
import com.quameza.boosterpilot.utils.common.DeprecatedTrackingHelper
import com.quameza.boosterpilot.utils.common.LanguageManager
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.log.DebugActivity
import com.quameza.boosterpilot.utils.net.http.ApiException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import kotlin.system.exitProcess

class MainActivity : BaseActivity() {
    
    /**
     * Holds the dialog that is on screen. It is set after show() and reset to null by the dismiss
     * listener, so null means no dialog is open and every regionSelectDialog?. call does nothing.
     */
    private var regionSelectDialog: RegionSelectDialog? = null
    
    private val TAG = "MainActivity"
    
    private val binding by lazy { ActivityMainBinding.inflate(layoutInflater) }
    
    // 调试模式相关变量
    private var logoClickCount = 0
    private var isLeftImageClicked = false
    private val MAX_CLICKS = 8
    private val CLICK_TIMEOUT = 2000L // 两次点击间隔超过2秒则重置计数
    /**
     * Posts the reset task on the main thread, so logoClickCount is only touched on the same
     * thread as the click listener.
     */
    private val handler = Handler(Looper.getMainLooper())
    
    // 依赖注入
    private val accountRepository: AccountRepository by inject()
    private val trackingHelper: TrackingHelper by inject()

    /**
     * 权限请求状态
     */
    enum class PermissionRequestState {
        REQUESTED,  // 已申请
        GRANTED,    // 已同意
        DENIED      // 已拒绝
    }
    
    /**
     * Registered as a field initializer, before the activity starts, as the Activity Result API
     * requires. On RESULT_OK it passes the parsed region to the open dialog. Cancelled results, a
     * null region or no dialog change nothing.
     */
    private val regionSelectLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val selectedRegion = RegionSelectActivity.getSelectedRegion(result.data)
                selectedRegion?.let { regionSelectDialog?.updateSelectedRegion(it) }
            }
        }
    // 延迟执行的重置点击次数任务
    private val resetClicksRunnable = Runnable {
        logoClickCount = 0
        isLeftImageClicked = false
        BLog.e(TAG, "Debug mode reset due to timeout")
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BLog.i(TAG, "onCreate $this")
        setContentView(binding.root)

        // 刷新用户信息和区域检查
        refreshAccountAndCheckRegion()

        // 设置按钮点击事件
        binding.enterBtn.setOnClickListener {
            // Each entry button returns silently until the privacy policy is accepted, so taps
            // before consent have no effect and send no tracking event.
            if (!PrivacyDialog.isAccepted(this)) return@setOnClickListener
            DeprecatedTrackingHelper.tracking(
                DeprecatedTrackingHelper.EventType.CLICK,
                "新版首页::连接机器人"
            )
            startActivity(Intent(this, DevicesActivity::class.java))
        }

        binding.groupBtn.setOnClickListener {
            if (!PrivacyDialog.isAccepted(this)) return@setOnClickListener
            DeprecatedTrackingHelper.tracking(
                DeprecatedTrackingHelper.EventType.CLICK,
                "新版首页::群控"
            )
            startActivity(Intent(this, GroupingDevicesActivity::class.java))
        }

        binding.mainInfo.setOnClickListener {
            if (!PrivacyDialog.isAccepted(this)) return@setOnClickListener
            trackingHelper.track(
                TrackingHelper.EventType.BUTTON_CLICK,
                "新版首页",
                arrayOf("button_name" to "我的")
            )
            startActivity(Intent(this, UserInfoActivity::class.java))
        }

        // 首次启动检查并弹出隐私政策
        PrivacyDialog.tryShow(this)

        DeprecatedTrackingHelper.tracking(
            DeprecatedTrackingHelper.EventType.APP_PAGE,
            "新版首页"
        )

        // Track page view
        trackingHelper.track(
            TrackingHelper.EventType.PAGE_VIEW,
            "新版首页"
        )

        // 设置调试模式监听器
        setupDebugModeListeners()
    }

    /**
     * 刷新用户信息和区域检查
     */
    private fun refreshAccountAndCheckRegion() {
        lifecycleScope.launch {
            // Logged-out users skip the region check entirely. Only a null or blank cached region
            // leads to the network fetch.
            if (!accountRepository.accountInfo.isLogin) return@launch
            
            // 检查用户区域是否为空
            if (accountRepository.accountInfo.userInfo?.region.isNullOrBlank()) {
                // 如果还未同意隐私协议，等待用户同意后再执行
                if (!PrivacyDialog.isAccepted(this@MainActivity)) {
                    // Suspends until agreeStateFlow yields its first value. The value itself is
                    // not inspected.
                    PrivacyDialog.agreeStateFlow.first()
                }
                // 检查activity状态，避免在activity被销毁后执行
                if (isFinishing || isDestroyed) return@launch
                // The region is checked again on the freshly fetched user info, so a region
                // already set on the server stops the dialog. An ApiException shows its message as
                // a toast only when it is non-empty. Any other exception is swallowed and nothing
                // is shown.
                try {
                    // 获取用户信息并检查区域
                    val userInfo = accountRepository.getUserInfo()
                    if (userInfo?.region.isNullOrBlank()) {
                        showRegionSelectDialog()
                    }
                } catch (e: ApiException) {
                    if (e.message!!.isNotEmpty()) CommonToast.show(e.message!!)
                } catch (_: Exception) {
                    // 忽略其他异常
                }
            }
        }

        // 刷新token
        lifecycleScope.launch {
            // Runs alongside the region coroutine. A result of 40009 or 40010 dismisses the region
            // dialog if it is showing. Every other code is ignored.
            val resultCode = accountRepository.refreshToken()
            when (resultCode) {
                40009, 40010 -> {
                    if (regionSelectDialog?.isShowing == true) {
                        regionSelectDialog?.dismiss()
                    }
                }
            }
        }
    }


    /**
     * 启动区域选择页面
     */
    private fun launchRegionSelector(regionItem: RegionItem? = null) {
        val intent = RegionSelectActivity.createIntent(this)
        // Preselects the country code of the item passed in. With no item, it falls back to the
        // current value of LanguageManager.currentCountry.
        intent.putExtra("init_selected_region", regionItem?.countryCode ?: LanguageManager.currentCountry.value)
        regionSelectLauncher.launch(intent)
    }

    /**
     * 处理选择了区域
     */
    private fun selectedRegion(selectedRegion: RegionItem) {
        lifecycleScope.launch {
            try {
                // 更新区域信息
                var res = accountRepository.updateRegion(selectedRegion.countryCode)
                // A non-null result closes the dialog and copies the returned region into the
                // cached user info. If there is no cached user info, only the dialog closes.
                if (res != null) {
                    regionSelectDialog?.dismiss()
                    // 更新本地用户信息
                    accountRepository.accountInfo.userInfo?.copy(region = res.region)?.let { accountRepository.update(it) }
                }
            } catch (e: ApiException) {
                // On code 40031 the dialog closes and user info is refetched, and any failure of
                // that refetch is ignored. The non-empty message is then toasted for every
                // ApiException code.
                if(e.code == 40031){
                    regionSelectDialog?.dismiss()
                    try { accountRepository.getUserInfo() } catch (_: Exception) { }
                }
                if (e.message!!.isNotEmpty()) CommonToast.show(e.message!!)
            } catch (_: Exception) {
                // 忽略其他异常
            }
        }
    }

    /**
     * 设置调试模式监听器
     */
    private fun setupDebugModeListeners() {
        binding.mainLogo.setOnClickListener {
            // Taps before privacy acceptance are not counted.
            if (!PrivacyDialog.isAccepted(this)) return@setOnClickListener
            logoClickCount++
            
            // 重置之前的定时任务
            handler.removeCallbacks(resetClicksRunnable)
            
            BLog.e(TAG, "Logo clicked, count: $logoClickCount")
            
            // Each tap cancels the pending reset and posts it again, so the count grows only while
            // taps come less than 2 s apart. For example, 7 quick taps followed by a 3 s pause
            // reset the count to 0. An 8th quick tap opens DebugActivity and zeroes the count
            // without posting a new reset.
            if (logoClickCount >= MAX_CLICKS) {
                // 达到调试模式触发条件
                val intent = Intent(this, DebugActivity::class.java)
                startActivity(intent)
                logoClickCount = 0
                isLeftImageClicked = false
                BLog.e(TAG, "Debug mode triggered, opening DebugActivity")
                return@setOnClickListener
            }
            
            // 启动2秒后重置计数的任务
            handler.postDelayed(resetClicksRunnable, CLICK_TIMEOUT)
        }
    }

    /**
     * 显示国家选择对话框
     */
    private fun showRegionSelectDialog() {
        // Returns early while a dialog is showing, so two region dialogs never stack.
        if (regionSelectDialog?.isShowing == true) return
        // Cancelling this dialog ends the whole process with exitProcess(0), not just this
        // activity.
        var mDialog = RegionSelectDialog(
            this,
            null,
            { regionItem -> launchRegionSelector(regionItem) },  // 选择回调
            { regionItem -> selectedRegion(regionItem) },        // 确认回调
            { exitProcess(0) },  // 取消回调
            trackingHelper   // TrackingHelper for analytics
        )

        // Clears the field whatever closes the dialog: confirmation, token codes 40009/40010, or
        // code 40031. A later check can then show a new dialog.
        mDialog.setOnDismissListener {
            regionSelectDialog = null
        }

        mDialog.show()
        regionSelectDialog = mDialog
    }
}
