/*
 * Holds one flag, two untyped captures and a changed mask. On invoke it casts the captures to the
 * types the branch for classId expects, then calls one of seven composables. The public
 * constructors only reorder their arguments into the private one, and the first of them fixes
 * classId at 1. A caller must pair each classId with captures of matching types, because a
 * mismatch throws ClassCastException only when invoke runs.
 */
package com.quameza.boosterpilot.features.about

import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.ResolvedTextDirection

import coil3.util.SelectionHandleIcon

import com.quameza.boosterpilot.features.about.handeye.HandEyeCalibrationViewModel
import com.quameza.boosterpilot.features.about.handeye.handEyeCalibrationContent
import com.quameza.boosterpilot.features.account.RegionItem
import com.quameza.boosterpilot.features.account.languageSettingContent
import com.quameza.boosterpilot.features.account.regionSelectContent
import com.quameza.boosterpilot.features.bluetooth.bleConnectTypeContent
import com.google.protobuf.Utf8

/**
 * 捕获 (enabled, second, third, changed) 后按 classId 转发到对应的组合函数。
 */
internal class SettingsDialogLambda1 private constructor(
    val classId: Int,
    val enabled: Boolean,
    val second: Any?,
    val third: Any?,
    val changed: Int,
) : Function2<Any?, Any?, Unit> {
    /**
     * Stores onClick as second and modifier as third, which matches the casts in branch 1.
     */
    constructor(
        modifier: Modifier,
        onClick: () -> Unit,
        enabled: Boolean,
        changed: Int,
    ) : this(1, enabled, onClick, modifier, changed)

    constructor(
        second: Any?,
        third: Any?,
        enabled: Boolean,
        changed: Int,
        classId: Int,
    ) : this(classId, enabled, second, third, changed)

    /**
     * Puts onClick in second, so this form suits the branches that read second as a callback and
     * third as a value, such as 4 and 5.
     */
    constructor(
        third: Any?,
        enabled: Boolean,
        onClick: () -> Unit,
        changed: Int,
        classId: Int,
    ) : this(classId, enabled, onClick, third, changed)

    /**
     * Produces the same field layout as the (second, third, enabled, changed, classId)
     * constructor; only the parameter order differs.
     */
    constructor(
        enabled: Boolean,
        second: Any?,
        third: Any?,
        changed: Int,
        classId: Int,
    ) : this(classId, enabled, second, third, changed)

    override fun invoke(p1: Any?, p2: Any?) {
        // Branches 3 to 5 and the fallback forward changed and p2 unchanged. Any classId above 5
        // or below 0 reaches bleConnectTypeContent.
        return when (classId) {
            0 -> settingsDialogAction(enabled, second as () -> Unit, third as (Int) -> Unit, changed, p1 as Composer?, p2 as Int)
            1 -> {
                // Branches 1 and 2 ignore p2 and pass changed with bit 0 set instead: changed 4
                // becomes 5, and 5 stays 5.
                val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
                SelectionHandleIcon(
                    third as Modifier,
                    second as () -> Unit,
                    enabled,
                    p1 as Composer?,
                    updateChangedFlags
                )
            }

            2 -> {
                val updateChangedFlags2 = Updater.updateChangedFlags(changed or 1)
                // Here second must hold a ResolvedTextDirection and third a
                // TextFieldSelectionManager, so this id needs a constructor that keeps second and
                // third in that order.
                Utf8.SafeProcessor.TextFieldSelectionHandle(
                    enabled,
                    second as ResolvedTextDirection,
                    third as TextFieldSelectionManager,
                    p1 as Composer?,
                    updateChangedFlags2
                )
            }

            3 -> handEyeCalibrationContent(second as HandEyeCalibrationViewModel.HandEyePhase, third as HandEyeCalibrationViewModel.HandEyePhaseProgress, enabled, changed, p1 as Composer?, p2 as Int)
            // Branches 4 and 5 read third as the shown value and second as the click callback.
            4 -> languageSettingContent(third as String, enabled, second as () -> Unit, changed, p1 as Composer?, p2 as Int)
            5 -> regionSelectContent(third as RegionItem, enabled, second as () -> Unit, changed, p1 as Composer?, p2 as Int)
            else -> bleConnectTypeContent(second as () -> Unit, third as () -> Unit, enabled, changed, p1 as Composer?, p2 as Int)
        }
    }
}
