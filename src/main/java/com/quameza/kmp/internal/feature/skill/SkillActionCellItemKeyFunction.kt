/*
 * Turns an item-to-key function into an index-to-key one by looking up the item in items.
 */
package com.quameza.kmp.internal.feature.skill

class SkillActionCellItemKeyFunction(private val function1: Function1<*, *>, private val items: List<*>) : Function1<Int, Any?> {
	public override operator fun invoke(it: Int) =
			(function1 as Function1<Any?, Any?>).invoke(items[it])
}
