/*
 * Key function that returns a null key for every item it receives.
 */
package com.quameza.kmp.internal.feature.skill

object SkillActionCellItemKeyDefault : Function1<Any?, Nothing?> {
	public override operator fun invoke(it: Any?): Nothing? = null
}
