/*
 * Marks classes; binary retention keeps it in compiled output but hides it from runtime
 * reflection.
 */
package com.quameza.kmp.dependency.annotation

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class AppService
