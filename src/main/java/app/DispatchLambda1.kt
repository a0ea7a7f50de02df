package app

import shrunk.*

import kotlin.jvm.internal.Lambda

class DispatchLambda1(val owner: E.X_2, val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as M.K_2
                // Kind 0 ignores p1 and returns a new t_2.
                return t_2(0, owner)
            }
            else -> {
                // Every other kind requires p1 to be f0.c_2, calls owner.o() and returns Unit.
                val value = (p1 as f0.c_2).a
                owner.o()
            }
        }
        return Unit
    }
}
