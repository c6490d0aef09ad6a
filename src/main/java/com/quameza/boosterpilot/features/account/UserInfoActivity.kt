/*
 * Shows the signed-in user's account page: each menu row opens a dialog, another screen or a
 * browser page, and the view model's user, toast and loading streams are mirrored onto the views.
 * onCreate attaches the layout, wires listeners and collectors, then launches one refresh. Logout
 * and account cancellation suspend on the view model and open the login screen only when the
 * returned pair's first value is true, passing along its second. An avatar change starts at the
 * image picker and returns through onActivityResult, where the cropped image is uploaded.
 * Scrolling the menu toggles the top and bottom fade overlays.
 */
package com.quameza.boosterpilot.features.account

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.common.tracking.TrackingHelper
import com.quameza.boosterpilot.common.tracking.TrackingHelper.EventType
import com.quameza.boosterpilot.databinding.ActivityUserInfoBinding
import com.quameza.boosterpilot.databinding.DialogUpdateNicknameContentBinding
import com.quameza.boosterpilot.features.about.AboutAppActivity
import com.quameza.boosterpilot.features.orchestration.manager.image.PickImageHelper
import com.quameza.boosterpilot.ui.activity.ActionBarActivityLight
import com.quameza.boosterpilot.ui.component.BoosterSimpleDialog
import com.quameza.boosterpilot.utils.CommonToast
import com.quameza.boosterpilot.utils.common.LanguageManager
import com.quameza.boosterpilot.utils.common.launchOnStarted
import com.quameza.boosterpilot.utils.log.BLog
import com.bumptech.glide.Glide
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 个人中心页面
 */
class UserInfoActivity : ActionBarActivityLight() {
    /**
     * Inflated on first access, which is the addToContent call in onCreate; every listener and
     * collector later reuses this same instance.
     */
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityUserInfoBinding.inflate(layoutInflater)
    }
    private val userInfoVm by viewModel<UserInfoViewModel>()
    private val trackingHelper by inject<TrackingHelper>()

    /**
     * Built when the activity object is constructed, before onCreate, holding a reference to this
     * activity.
     */
    private val imagePicker = PickImageHelper(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToContent(binding.root)
        setActionBarTitle(getString(R.string.my_account))

        initView()
        registerVm()

        // 进入页面刷新一次数据
        lifecycleScope.launch {
            // Runs on every onCreate, so a recreated activity asks for fresh data again, while the
            // view model instance is reused.
            userInfoVm.refreshUserInfo()
        }
        // launch returns at once, so the page view is tracked without waiting for the refresh to
        // finish.
        trackingHelper.track(EventType.PAGE_VIEW, "我的")
    }

    private fun initView() {
        // 退出
        binding.tvLogout.setOnClickListener {
            BoosterSimpleDialog(
                this, getString(R.string.logout_confirm_title),
                negativeTextContent = getString(R.string.cancel), positiveTextContent = getString(R.string.ok),
                positiveListener = {
                    trackingHelper.track(EventType.BUTTON_CLICK, "我的", "button_name" to "点击登出")
                    lifecycleScope.launch {
                        // Suspends until logout finishes; on failure the page simply stays open.
                        val pair = userInfoVm.logout(this@UserInfoActivity)
                        if (pair.first) {
                            // 退出登录成功，返回到登录页面
                            LoginActivity.start(this@UserInfoActivity, pair.second)
                        }
                    }
                }
            ).show()
        }
        // 头像
        binding.ivModifyAvatar.setOnClickListener {
            imagePicker.startPickImage()
            trackingHelper.track(EventType.BUTTON_CLICK, "我的", "button_name" to "点击头像")
        }
        // 昵称
        binding.llNickname.setOnClickListener {
            // Reads the current value directly instead of collecting; a null nickname pre-fills
            // the dialog with an empty string.
            val curNickname = userInfoVm.userInfoFlow.value.nickname ?: ""
            val dialogViewBinding = DialogUpdateNicknameContentBinding.inflate(layoutInflater)
            // The first callback is a no-op, so only the second, which receives the entered text,
            // does any work.
            UpdateNicknameDialog(this, curNickname, dialogViewBinding, {}, { inputNickname ->
                trackingHelper.track(EventType.BUTTON_CLICK, "我的", "button_name" to "点击改名")
                lifecycleScope.launch {
                    userInfoVm.updateNickname(this@UserInfoActivity, inputNickname)
                }
            }).show()
        }
        // 修改密码
        binding.llPassword.setOnClickListener {
            startActivity(Intent(this@UserInfoActivity, AccountPasswordUpdateActivity::class.java))
            trackingHelper.track(EventType.BUTTON_CLICK, "我的", "button_name" to "点击修改密码")
        }
        // 语言
        binding.llLanguage.setOnClickListener {
            startActivity(Intent(this@UserInfoActivity, LanguageSettingActivity::class.java))
            trackingHelper.track(EventType.BUTTON_CLICK, "我的", "button_name" to "点击语言")
        }
        // 注销账号
        binding.llCancelAccount.setOnClickListener {
            CancellationDialog(this, {
                trackingHelper.track(EventType.BUTTON_CLICK, "我的", "button_name" to "点击注销账号")
                lifecycleScope.launch {
                    // Same success contract as logout: the login screen opens only when first is
                    // true.
                    val pair = userInfoVm.cancelAccount(this@UserInfoActivity)
                    if (pair.first) {
                        // 注销账号成功
                        LoginActivity.start(this@UserInfoActivity, pair.second)
                    }
                }
            }).show()
        }

        // 关于
        binding.llAbout.setOnClickListener {
            startActivity(Intent(this@UserInfoActivity, AboutAppActivity::class.java))
            trackingHelper.track(EventType.BUTTON_CLICK, "我的", "button_name" to "点击关于")
        }

        // 客户支持与报修
        binding.llCustomerService.setOnClickListener {
            // The two addresses differ only in the lang query parameter, chosen by whether the app
            // language is Chinese.
            val url = if (LanguageManager.isZhLang()) "https://support.example/p/000000#/mall/index?from=dd&lang=zh"
            else "https://support.example/p/000000#/mall/index?from=dd&lang=en"
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            trackingHelper.track(EventType.BUTTON_CLICK, "我的", "button_name" to "点击客户支持与报修")
        }

        setupMenuCardScrollFades()
    }

    private fun registerVm() {
        // 收集用户Flow
        launchOnStarted {
            // Each emission rewrites the name, email and avatar together, so the views always show
            // one consistent user snapshot.
            userInfoVm.userInfoFlow.collect { userInfo ->
                binding.tvUsername.text = userInfo.nickname
                binding.tvEmail.text = userInfo.email
                // A null or empty avatar shows the bundled default; otherwise Glide shows a
                // placeholder until the remote image loads.
                if (userInfo.avatar.isNullOrEmpty()) {
                    binding.ivAvatar.setImageResource(R.drawable.ic_default_avatar)
                } else {
                    Glide.with(binding.ivAvatar.context).load(userInfo.avatar)
                        .placeholder(R.drawable.ic_circle_unchecked).into(binding.ivAvatar)
                }
            }
        }
        // 收集toast
        launchOnStarted {
            userInfoVm.toast.collect {
                CommonToast.show(it)
            }
        }
        // 收集loading状态流
        launchOnStarted {
            // true shows the progress indicator and false dismisses it, so each true should be
            // followed by a false.
            userInfoVm.loading.collect {
                if (it) {
                    showProgress()
                } else {
                    dismissProgress()
                }
            }
        }
    }

    private fun setupMenuCardScrollFades() {
        binding.menuScrollView.setOnScrollChangeListener { _, _, _, _, _ ->
            updateMenuCardScrollFades(binding)
        }
        // Posting defers the first check until after layout, when the scroll range is known;
        // without it the fades would stay at their initial alpha until the user scrolls.
        binding.menuScrollView.post { updateMenuCardScrollFades(binding) }
    }

    private fun updateMenuCardScrollFades(binding: ActivityUserInfoBinding) {
        // canScrollVertically(-1) is true when content is hidden above. Example: at the very top
        // of an overflowing list, topAlpha is 0 and bottomAlpha is 1.
        val topAlpha = if (binding.menuScrollView.canScrollVertically(-1)) 1f else 0f
        val bottomAlpha = if (binding.menuScrollView.canScrollVertically(1)) 1f else 0f

        // Comparing with the target first avoids restarting an animation on every scroll event.
        // Cancelling first stops an older fade from fighting the new one.
        if (binding.vTopFade.alpha != topAlpha) {
            binding.vTopFade.animate().cancel()
            binding.vTopFade.animate()
                .alpha(topAlpha)
                .setDuration(50)
                .start()
        }
        if (binding.vBottomFade.alpha != bottomAlpha) {
            binding.vBottomFade.animate().cancel()
            binding.vBottomFade.animate()
                .alpha(bottomAlpha)
                .setDuration(50)
                .start()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any cancelled or failed result is dropped here before the request code is checked.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            UCrop.REQUEST_CROP -> {
                // If the crop result carries no output URI, nothing is uploaded and no message is
                // shown.
                val resultUri = data?.let(UCrop::getOutput) ?: return
                lifecycleScope.launch {
                    // The content resolver is passed so the view model can read the cropped file
                    // behind the URI.
                    userInfoVm.uploadAvatar(this@UserInfoActivity, contentResolver, resultUri)
                }
            }

            UCrop.RESULT_ERROR -> {
                val cropError = UCrop.getError(data!!) ?: return
                BLog.e("UserInfoActivity", "Avatar crop failed", cropError)
            }
        }
    }
}
