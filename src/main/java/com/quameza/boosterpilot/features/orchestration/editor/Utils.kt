/*
 * An empty class named Utils, with no members or state.
 */
package com.quameza.boosterpilot.features.orchestration.editor

class Utils
