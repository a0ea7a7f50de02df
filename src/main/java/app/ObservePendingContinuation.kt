@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda

/**
 * state records where the coroutine resumes: 0 is the first run, 1 is after awaitFirstDown, and 2 is
 * after each awaitPointerEvent(Main). scope and snapshot carry values across suspensions.
 */
class ObservePendingContinuation(val owner: DragObserver, x: Continuation<Any?>?) :
    RestrictedSuspendLambda(2, x), Function2<Any?, Any?, Any?> {
    var scope: Any? = null
    var state = 0
    var snapshot: PointerInputChange? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val record = ObservePendingContinuation(owner, completion as Continuation<Any?>)
        record.scope = value
        return record
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each call creates a fresh instance, so state starts at 0.
        return (create(p1 as AwaitPointerEventScope, p2 as Continuation<*>) as ObservePendingContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val current = owner
        var o: Any?
        val pointerScope: AwaitPointerEventScope
        val down: PointerInputChange

        if (state == 2) {
            down = snapshot as PointerInputChange
            pointerScope = scope as AwaitPointerEventScope
            o = result.getOrThrow()
        } else {
            when (state) {
                0 -> {
                    // An exception here, or from any getOrThrow, leaves without calling onUp().
                    result.getOrThrow()
                    pointerScope = scope as AwaitPointerEventScope
                    scope = pointerScope
                    state = 1
                    o = awaitFirstDown(pointerScope, this)
                    if (o === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                1 -> {
                    pointerScope = scope as AwaitPointerEventScope
                    o = result.getOrThrow()
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            down = o as PointerInputChange
            // onDown() runs once, after the first event arrives and before waiting for more.
            current.onDown()
            scope = pointerScope
            snapshot = down
            // scope and snapshot are saved before suspending so that state 2 can restore them.
            state = 2
            o = pointerScope.awaitPointerEvent(PointerEventPass.Main, this)
            if (o === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }

        // Keeps awaiting events while the first pointer is still pressed
        while (true) {
            val pending = (o as PointerEvent).changes
            var stillPressed = false
            for (index in 0 until pending.size) {
                val other = pending[index] as PointerInputChange
                // An entry counts only if its id matches the first event's id and it is still
                // pressed.
                if (other.id == down.id && other.pressed) {
                    stillPressed = true
                    break
                }
            }

            if (!stillPressed) {
                current.onUp()
                return Unit
            }

            scope = pointerScope
            snapshot = down
            state = 2
            o = pointerScope.awaitPointerEvent(PointerEventPass.Main, this)
            if (o === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
    }
}

// The compiled forms of the two suspending calls: each takes this continuation and may return COROUTINE_SUSPENDED.
private fun awaitFirstDown(scope: AwaitPointerEventScope, cont: Continuation<Any?>): Any? {
    val down: suspend AwaitPointerEventScope.() -> PointerInputChange = { awaitFirstDown(requireUnconsumed = false) }
    return down.startCoroutineUninterceptedOrReturn(scope, cont)
}

private fun AwaitPointerEventScope.awaitPointerEvent(pass: PointerEventPass, cont: Continuation<Any?>): Any? {
    val next: suspend AwaitPointerEventScope.() -> PointerEvent = { awaitPointerEvent(pass) }
    return next.startCoroutineUninterceptedOrReturn(this, cont)
}
