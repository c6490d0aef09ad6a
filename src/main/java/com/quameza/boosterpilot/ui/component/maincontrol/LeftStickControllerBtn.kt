/*
 * Left stick button whose reactions are purely visual. Each angle change rotates the direction
 * arrow by the angle plus 90 degrees. Entering or leaving use swaps the background drawable and
 * shows or hides the arrow and stick. No listener is called from this class.
 */
package com.quameza.boosterpilot.ui.component.maincontrol

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.ViewLeftStickControllerBtnBinding
import com.quameza.boosterpilot.utils.common.setVisible

class LeftStickControllerBtn @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseStickControllerBtnLight<ViewLeftStickControllerBtnBinding>(context, attrs, defStyleAttr) {
    override val btnStick: ImageView
        get() = binding.btnStick

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewLeftStickControllerBtnBinding {
        return ViewLeftStickControllerBtnBinding.inflate(layoutInflater, this, true)
    }

    override fun onAngleChange(angle: Float) {
        // Uses the same +90 offset as the head stick's arrow.
        binding.direction.rotation = angle + 90
    }

    override fun onEnterUse(using: Boolean) {
        binding.backgroundView.setImageResource(if (using) R.drawable.bg_left_stick_controller_btn_using else R.drawable.bg_left_stick_controller_btn_free)

        binding.direction.setVisible(using)
        binding.btnStick.setVisible(using)
    }


}
