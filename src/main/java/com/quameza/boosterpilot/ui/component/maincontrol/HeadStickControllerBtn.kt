/*
 * Head-direction stick button that maps the stick angle to one of four directions for a listener.
 * Each angle change rotates the direction arrow. The listener is notified only on the first
 * reading after the stick enters use, or when the direction differs from the last reading;
 * freeToUsed and lastDirection hold that state between calls. Leaving use swaps the background,
 * hides the arrow and stick, re-arms freeToUsed and reports Direction.NONE.
 */
package com.quameza.boosterpilot.ui.component.maincontrol

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.data.model.Direction
import com.quameza.boosterpilot.databinding.ViewHeadStickControllerBtnBinding
import com.quameza.boosterpilot.utils.common.setVisible
import com.quameza.boosterpilot.utils.log.BLog

class HeadStickControllerBtn @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseStickControllerBtnLight<ViewHeadStickControllerBtnBinding>(context, attrs, defStyleAttr) {

    private var onBtnClickedListener: OnDirectionBtnClickListener? = null

    override val btnStick: ImageView
        get() = binding.btnStick

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewHeadStickControllerBtnBinding {
        return ViewHeadStickControllerBtnBinding.inflate(layoutInflater, this, true)
    }

    override fun onAngleChange(angle: Float) {
        binding.direction.rotation = angle + 90

        var direction = Direction.UP
        // Angles are in degrees. For example, -90 gives UP, 0 gives RIGHT and 90 gives DOWN, while
        // 180 and exactly -135 fall through to LEFT.
        when {
            angle > -135 && angle < -45 -> direction = Direction.UP
            // right
            (angle >= -45 && angle < 45) -> direction = Direction.RIGHT
            angle >= 45 && angle <= 135 -> direction = Direction.DOWN
            // left
            else -> direction = Direction.LEFT
        }
        BLog.e(
            "onAngleChange",
            "onAngleChange: $freeToUsed, $direction, $lastDirection"
        )
        // lastDirection is updated even when nothing is sent, so steady readings in one direction
        // produce a single event.
        if (freeToUsed || direction != lastDirection) {
            onBtnClickedListener?.onClick(direction)
            freeToUsed = false
        }
        lastDirection = direction
    }

    private var freeToUsed = true

    private var lastDirection = Direction.NONE

    override fun onEnterUse(using: Boolean) {
        binding.backgroundView.setImageResource(if (using) R.drawable.bg_head_stick_controller_btn_using else R.drawable.bg_head_stick_controller_btn_free)

        binding.direction.setVisible(using)
        binding.btnStick.setVisible(using)

        if (!using) {
            freeToUsed = true
        }
        if (!using) {
            onBtnClickedListener?.onClick(Direction.NONE)
        }
    }

    fun setOnDirectionControlListener(listener: OnDirectionBtnClickListener) {
        onBtnClickedListener = listener
    }


}
