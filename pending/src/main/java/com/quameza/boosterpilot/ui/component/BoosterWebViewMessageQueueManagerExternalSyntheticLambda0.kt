/*
 * A Runnable that bundles a shared BooleanRef flag, a message, a result callback and a completion
 * function, and hands all four to MessageQueueManager.processNextMessageTask when run.
 */
package com.quameza.boosterpilot.ui.component

import kotlin.jvm.internal.Ref

public final class BoosterWebViewMessageQueueManagerExternalSyntheticLambda0 : Runnable {
    /**
     * A mutable holder, so writes made through it are seen by everyone sharing this reference.
     */
    public val flag: Ref.BooleanRef
    public val message: String
    public val resultCallback: Function1<*, *>
    public val completion: Function0<*>

    public constructor(flag: Ref.BooleanRef, message: String, resultCallback: Function1<*, *>, completion: Function0<*>) {
        this.flag = flag
        this.message = message
        this.resultCallback = resultCallback
        this.completion = completion
    }

    override fun run() {
        BoosterWebView.MessageQueueManager.processNextMessageTask(this.flag, this.message, this.resultCallback, this.completion)
    }
}
