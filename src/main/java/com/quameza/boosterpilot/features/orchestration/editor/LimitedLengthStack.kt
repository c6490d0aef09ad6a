/*
 * Keeps a bounded last-in-first-out stack in a LinkedList whose head is the top. Pushing past
 * maxLength drops the bottom element, and every change writes whether the stack is non-empty into
 * the shared enable flow.
 */
package com.quameza.boosterpilot.features.orchestration.editor

import java.util.LinkedList
import kotlinx.coroutines.flow.MutableStateFlow

class LimitedLengthStack<T>(private val maxLength: Int, val enable: MutableStateFlow<Boolean>) {

    private val stack = LinkedList<T>()

    /**
     * Runs after the stack field is set up, so the flow starts false.
     */
    init {
        refreshEnable()
    }

    private fun refreshEnable() {
        enable.value = !stack.isEmpty()
    }

    fun size(): Int {
        return stack.size
    }

    fun push(element: T) {
        stack.offerFirst(element)

        // With maxLength 3, a fourth push evicts the oldest element.
        if (stack.size > maxLength) {
            stack.removeLast() // 移除栈底元素，总是移除队尾
        }
        refreshEnable()
    }

    fun pop(): T? {
        // pollFirst returns null on an empty stack instead of throwing.
        val pop = stack.pollFirst() // 移除栈顶元素，总是移除队头

        refreshEnable()

        return pop
    }

    fun clear() {
        stack.clear()
        refreshEnable()
    }
}
