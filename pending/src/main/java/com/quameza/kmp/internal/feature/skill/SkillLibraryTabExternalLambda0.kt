/*
 * Maps a fixed integer id to one factory call, so one class can serve as several no-argument
 * lambdas. Id 0 returns the SkillLibraryTab serializer, and any id outside 0 to 6 falls to
 * skillLibraryScreenDefault.
 */
package com.quameza.kmp.internal.feature.skill

class SkillLibraryTabExternalLambda0(private val classId: Int) : Function0<Any?> {
	public override operator fun invoke(): Any? {
		when(classId) {
			0 -> return SkillLibraryTab.serializer()
			1 -> return pushDefault()
			2 -> return skillEditorDialogScreenFirst()
			3 -> return skillEditorDialogScreenSecond()
			4 -> return skillLibraryPageArgsFirst()
			5 -> return skillLibraryPageArgsSecond()
			6 -> return skillLibraryPageModeDefault()
			else -> return skillLibraryScreenDefault()
		}
	}
}
