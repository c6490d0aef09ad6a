/*
 * Packs the arguments of one of four calls into a fixed set of slots and replays that call when
 * invoked with a Composer and an Int. Each public constructor stores its own classId, 0 to 3, and
 * places its arguments into first to fourth, flag, changed and defaults; invoke reads classId,
 * casts the slots back and passes them in the target's parameter order. Because the primary
 * constructor is private, classId is always 0 to 3.
 */
package com.quameza.boosterpilot.features.main.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import booster.agent.manager.SkillSummary
import coil3.ImageLoader
import com.quameza.boosterpilot.features.main.robotcontrol.AppAgent
import com.quameza.kmp.internal.feature.skill.SkillIconKind
import com.quameza.kmp.internal.feature.skill.lambdaLMOq2THtzJX4aKWFIOuSsmFPv04
import com.quameza.kmp.internal.feature.skill.ai.lambdaEjT1_hDCRIBvaIJaJgCU_K3VyUU
import com.quameza.kmp.internal.feature.skill.ai.lambdai2joa0erxxaFnfGQVghCX_h49VM

// 按 classId 分派到对应的 lambda 实现；每个次构造函数固定一个 classId。
class RobotStatusBarKtExternalSyntheticLambda19 private constructor(
    val classId: Int,
    val first: Any?,
    val flag: Boolean,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val changed: Int,
    val defaults: Int
) : Function2<Any?, Any?, Any> {
    constructor(
        agent: AppAgent,
        flag: Boolean,
        firstCallback: Function1<Any, Unit>,
        secondCallback: Function1<Any, Unit>,
        modifier: Modifier,
        changed: Int,
        defaults: Int
    ) : this(0, agent, flag, firstCallback, secondCallback, modifier, changed, defaults)

    /**
     * Slot order differs from parameter order here: summary goes to second, optionalFlag to third
     * and loader to fourth, so the matching branch in invoke has to read them from those slots.
     */
    constructor(
        kind: SkillIconKind,
        summary: SkillSummary,
        optionalFlag: Boolean?,
        flag: Boolean,
        loader: ImageLoader,
        changed: Int,
        defaults: Int
    ) : this(1, kind, flag, summary, optionalFlag, loader, changed, defaults)

    /**
     * content is stored in third and modifier in fourth, while invoke passes modifier before
     * content; moving either slot means changing both places.
     */
    constructor(
        text: String,
        flag: Boolean,
        callback: Function1<String, Unit>,
        modifier: Modifier,
        content: Function3<Any?, Any?, Any?, Unit>,
        changed: Int,
        defaults: Int
    ) : this(2, text, flag, callback, content, modifier, changed, defaults)

    /**
     * callback lands in second and action in third, the reverse of the parameter order; invoke
     * swaps them back when calling the target.
     */
    constructor(items: List<*>, flag: Boolean, action: Function0<Unit>, callback: Function1<Int, Unit>, modifier: Modifier, changed: Int, defaults: Int) : this(
        3,
        items,
        flag,
        callback,
        action,
        modifier,
        changed,
        defaults
    )

    /**
     * p1 and p2 are cast to Composer and Int on every branch, so calling with other types throws
     * ClassCastException; the return value is the target's result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        return when (classId) {
            0 -> {
                lambdasgbU_Igt9X_xW1PsK4_o4gJDcQ4(
                    first as AppAgent,
                    flag,
                    second as Function1<Any, Unit>,
                    third as Function1<Any, Unit>,
                    fourth as Modifier,
                    changed,
                    defaults,
                    p1 as Composer,
                    p2 as Int
                )
            }
            1 -> {
                lambdaLMOq2THtzJX4aKWFIOuSsmFPv04(
                    first as SkillIconKind,
                    second as SkillSummary,
                    third as Boolean?,
                    flag,
                    fourth as ImageLoader,
                    changed,
                    defaults,
                    p1 as Composer,
                    p2 as Int
                )
            }
            2 -> {
                lambdaEjT1_hDCRIBvaIJaJgCU_K3VyUU(
                    first as String,
                    flag,
                    second as Function1<String, Unit>,
                    fourth as Modifier,
                    third as Function3<Any?, Any?, Any?, Unit>,
                    changed,
                    defaults,
                    p1 as Composer,
                    p2 as Int
                )
            }
            else -> lambdai2joa0erxxaFnfGQVghCX_h49VM(
                first as List<*>,
                flag,
                third as Function0<Unit>,
                second as Function1<Int, Unit>,
                fourth as Modifier,
                changed,
                defaults,
                p1 as Composer,
                p2 as Int
            )
        }
    }
}
