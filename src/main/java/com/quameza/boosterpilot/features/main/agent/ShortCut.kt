/*
 * Pairs a shortcut id with a mutable flag that marks it valid.
 */
package com.quameza.boosterpilot.features.main.agent

class ShortCut constructor(var id: String, var isValid: Boolean)
