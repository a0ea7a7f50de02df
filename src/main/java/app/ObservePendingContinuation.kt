@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app

import shrunk.*

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda

/**
 * state records where the coroutine resumes: 0 is the first run, 1 is after W0_2.c, and 2 is after
 * each b(Main). scope and snapshot carry values across suspensions.
 */
class ObservePendingContinuation(val owner: x0_2, x: Continuation<Any?>?) :
    RestrictedSuspendLambda(2, x), Function2<Any?, Any?, Any?> {
    var scope: Any? = null
    var state = 0
    var snapshot: s0.v_2? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val record = ObservePendingContinuation(owner, completion as Continuation<Any?>)
        record.scope = value
        return record
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each call creates a fresh instance, so state starts at 0.
        return (create(p1 as s0.D_2, p2 as Continuation<*>) as ObservePendingContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val current = owner
        var o: Any?
        val pointerScope: s0.D_2
        val down: s0.v_2

        if (state == 2) {
            down = snapshot as s0.v_2
            pointerScope = scope as s0.D_2
            o = result.getOrThrow()
        } else {
            when (state) {
                0 -> {
                    // An exception here, or from any getOrThrow, leaves without calling b() on
                    // line 506.
                    result.getOrThrow()
                    pointerScope = scope as s0.D_2
                    scope = pointerScope
                    state = 1
                    o = u.W0_2.c(pointerScope, null, this, 2)
                    if (o === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                1 -> {
                    pointerScope = scope as s0.D_2
                    o = result.getOrThrow()
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            down = o as s0.v_2
            val position = down.c
            // e() runs once, after the first event arrives and before waiting for more.
            current.e()
            scope = pointerScope
            snapshot = down
            // scope and snapshot are saved before suspending so that state 2 can restore them.
            state = 2
            o = pointerScope.b(s0.j_2.Main, this)
            if (o === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }

        // Keeps awaiting events while the first pointer is still pressed
        while (true) {
            val pending = (o as s0.i).a
            var stillPressed = false
            for (index in 0 until pending.size) {
                val other = pending[index] as s0.v_2
                // An entry counts only if u_2.a matches it to the first event's a and its d is
                // true.
                if (s0.u_2.a(other.a, down.a) && other.d) {
                    stillPressed = true
                    break
                }
            }

            if (!stillPressed) {
                current.b()
                return Unit
            }

            scope = pointerScope
            snapshot = down
            state = 2
            o = pointerScope.b(s0.j_2.Main, this)
            if (o === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
    }
}
