/*
 * Defines one constant, 4, named as the AI generate image maximum count.
 */
@file:JvmName("AiGenerateImageKt")

package com.quameza.kmp.api.feature.skill.ai

const val AI_GENERATE_IMAGE_MAX_COUNT = 4
