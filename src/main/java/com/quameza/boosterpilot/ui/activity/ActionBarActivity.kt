/*
 * Base activity that installs a shared layout with an action bar and a progress overlay, then lets
 * subclasses place their content on top. The back button is routed to onBackBtnClicked, which
 * finishes by default. Views are found lazily, so subclasses may only touch them after this
 * onCreate has called setContentView.
 */
package com.quameza.boosterpilot.ui.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.ui.component.BoosterActionBar

open class ActionBarActivity : BaseActivity() {

    /**
     * Lazy lookup; the first access must come after setContentView, or findViewById finds nothing.
     */
    private val _actionBar: BoosterActionBar by lazy {
        findViewById(R.id.action_bar)
    }
    private val _progressBar: FrameLayout by lazy {
        findViewById(R.id.progress_bar_container)
    }

    val boosterActionBar get() = _actionBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_with_action_bar)
        _actionBar.setOnBackClickListener {
            onBackBtnClicked()
        }
    }

    /**
     * Fills activity_root by constraining all four edges to the parent; appended last among its
     * children.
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
     * Override to intercept the action bar back button instead of finishing.
     */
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

    /**
     * Omitting subTitle sets it to an empty string, clearing any earlier one.
     */
    fun setActionBarTitle(title: String, subTitle: String ="") {
        _actionBar.setTitle(title)
        _actionBar.setSubtitle(subTitle)
    }

    fun setRootBackground(resId: Int) {
        findViewById<ConstraintLayout>(R.id.activity_root).setBackgroundResource(resId)
    }

    fun updateBg() {
    }

    fun updateBackBtnVisible(visible: Boolean) {
        _actionBar.updateBackBtnVisible(visible)
    }
}
