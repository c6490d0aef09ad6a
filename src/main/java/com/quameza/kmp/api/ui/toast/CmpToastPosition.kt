package com.quameza.kmp.api.ui.toast

/**
 * Toast position options.
 *
 * ```kotlin
 * manager.show(message = "Saved.", position = CmpToastPosition.BOTTOM)
 * ```
 *
 * @see CmpToastManager.show
 */
enum class CmpToastPosition {
  /** Top of the screen. */
  TOP,

  /** Center of the screen. */
  CENTER,

  /** Bottom of the screen. */
  BOTTOM
}
