/*
 * Edit text that reports the Back key pressed while the soft keyboard is shown, before the input
 * method handles it.
 */
package com.quameza.boosterpilot.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

class KeyboardAwareEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defAttr) {

    var onKeyboardDismiss: (() -> Unit)? = null

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Only the key-up fires the callback, so one press calls it once. super still runs, so the
        // keyboard is dismissed as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            onKeyboardDismiss?.invoke()
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
