/*
 * Declares SkillLocalDataSource, a class with no constructor parameters, members or behavior.
 */
package com.quameza.kmp.api.feature.skill.data.datasource

class SkillLocalDataSource
