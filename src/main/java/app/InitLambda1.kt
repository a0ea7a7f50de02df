package app

import shrunk.*

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class InitLambda1(val owner: n0_2, val holder: N0.B_2, val updater: N0.A_2, val binder: N0.n_2) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val value = p1 as M.K_2
        val h = owner
        // When b() is false nothing is built, but v_2(0) is still returned.
        if (h.b()) {
            val loaded = Ref.ObjectRef<N0.G>()
            val callback = C0_2(h.d, h.t, loaded)
            val input = holder.a
            input.d(updater, binder, callback, h.u)
            val session = N0.G(holder, input)
            holder.b.set(session)
            // callback receives loaded before it is filled, so it sees null until this line.
            loaded.element = session
            h.e = session
        }

        return v_2(0)
    }
}
