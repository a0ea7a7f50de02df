/*
 * Resumption state for StateCollector.emit: on resume it stores the result, sets the sign bit of
 * label, and calls emit again with false and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class StateCollectorContinuation(
    private val owner: StateCollector,
    continuation: Continuation<Any?>,
) : ContinuationImpl(continuation) {
    @JvmField
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`
        // Label 1 becomes -2147483647.
        this.label = this.label or Integer.MIN_VALUE
        return owner.emit(false, this)
    }
}
