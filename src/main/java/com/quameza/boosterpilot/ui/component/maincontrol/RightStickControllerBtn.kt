/*
 * A right-hand stick button view that inflates its own layout binding. It turns a direction
 * indicator to one of two fixed rotations from the stick angle. When use starts or stops, it swaps
 * the background and shows or hides the indicator and the stick knob.
 */
package com.quameza.boosterpilot.ui.component.maincontrol

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView

import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.ViewRightStickControllerBtnBinding
import com.quameza.boosterpilot.utils.common.setVisible

class RightStickControllerBtn @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
): BaseStickControllerBtnLight<ViewRightStickControllerBtnBinding>(context, attr, defStyleAttr) {

    override val btnStick: ImageView
        get() = binding.btnStick

    override fun inflateBinding(inflater: LayoutInflater): ViewRightStickControllerBtnBinding {
        // Passing this with attachToParent set to true adds the inflated layout as a child of this
        // view.
        return ViewRightStickControllerBtnBinding.inflate(inflater, this, true)
    }

    override fun onAngleChange(angle: Float) {
        // Angles outside -90 to 90 turn the indicator to -90, and the boundaries fall in the else
        // branch. For example, 120 gives -90, while 45 or exactly 90 gives 90.
        if (angle < -90 || angle > 90){
            binding.direction.rotation = -90f
        } else {
            binding.direction.rotation = 90f
        }
    }

    override fun onEnterUse(isUsing: Boolean) {
        val available = if (isUsing) {
            R.drawable.bg_right_stick_controller_btn_using
        } else {
            R.drawable.bg_right_stick_controller_btn_free
        }
        binding.backgroundView.setImageResource(available)
        binding.direction.setVisible(isUsing)
        binding.btnStick.setVisible(isUsing)
    }

}
