/*
 * Action bar activity built on a view-bound layout and the dark action bar variant. onCreate
 * inflates the binding, sets it as content and wires the back button to the overridable
 * onBackBtnClicked; every other method either forwards to the action bar or adds views to the root
 * or the content frame. rootBinding is set only in onCreate, so methods that use it must run after
 * it.
 */
package com.quameza.boosterpilot.ui.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.ActivityWithActionBarDarkBinding
import com.quameza.boosterpilot.ui.component.BoosterActionBarDark
import com.quameza.boosterpilot.utils.dp2px

open class ActionBarActivityLight : BaseActivity() {

    /**
     * Resolved lazily against the layout set in onCreate; access before that finds nothing.
     */
    private val _actionBar: BoosterActionBarDark by lazy {
        findViewById(R.id.action_bar)
    }
    private val _progressBar: FrameLayout by lazy {
        findViewById(R.id.progress_bar_container)
    }

    val boosterActionBar get() = _actionBar
    /**
     * Reading it before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var  rootBinding: ActivityWithActionBarDarkBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootBinding = ActivityWithActionBarDarkBinding.inflate(layoutInflater)
        setContentView(rootBinding.root)
        _actionBar.setOnBackClickListener {
            onBackBtnClicked()
        }
    }

    /**
     * Open so subclasses can redirect where their content goes; adds into the bound content frame.
     */
    open fun addViewToFrame(view: View) {
        rootBinding?.contentFrame?.addView(view)
    }

    /**
     * Fills activity_root by pinning all four edges to the parent.
     */
    fun addRootView(view: View) {
        val layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        view.layoutParams = layoutParams
        findViewById<ConstraintLayout>(R.id.activity_root).addView(view)
    }

    /**
     * Adds to the same content_frame id, found by id instead of through the binding.
     */
    fun addToContent(view: View) {
        findViewById<FrameLayout>(R.id.content_frame).addView(view)
    }

    open fun onBackBtnClicked() {
        finish()
    }

    fun updateProgressBarVisible(visible: Boolean) {
        if (visible) showProgress() else dismissProgress()
    }

    fun dismissProgress() {
        _progressBar.visibility = View.GONE
    }

    fun showProgress() {
        _progressBar.visibility = View.VISIBLE
    }

    fun setActionBarTitle(title: String, subTitle: String ="") {
        _actionBar.setTitle(title)
        _actionBar.setSubtitle(subTitle)
    }

    /**
     * Open so subclasses can change how the background is applied; sets it on the bound activity
     * root.
     */
    open fun setBgRes(resId: Int) {
        rootBinding.activityRoot.setBackgroundResource(resId)
    }

    fun updateBg() {

    }

    fun updateBackBtnVisible(visible: Boolean) {
        _actionBar.updateBackBtnVisible(visible)
    }

    fun setTitleClickCallBack(callBack: () -> Unit) {
        _actionBar.setTitleClickCallBack(callBack)
    }

    fun setMidCustomView(view: View) {
        _actionBar.setMidCustomView(view)
    }

    fun setRightCustomView(view: View) {
        _actionBar.setRightCustomView(view)
    }

    /**
     * Overlays a wrap-content view at the root's top-end corner; marginTop defaults to the d_13dp
     * dimension and the end margin comes from 18.dp2px().
     */
    open fun setRightShadowView(view: View, marginTop: Int = resources.getDimensionPixelSize(R.dimen.d_13dp)) {
        val layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topMargin = marginTop
        layoutParams.marginEnd = 18.dp2px()
        view.layoutParams = layoutParams
        rootBinding.root.addView(view)
    }

    /**
     * Forwards the callback to the action bar, which decides when it fires.
     */
    fun setDebugFlagCallback(callback: () -> Unit) {
        _actionBar.setDebugFlagCallback(callback)
    }

    /**
     * Toggles the action bar's own loading indicator, separate from the full-screen progress
     * overlay.
     */
    fun updateLoadingVisible(visible: Boolean) {
        _actionBar.updateLoadingVisible(visible)
    }
}
