@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "UNCHECKED_CAST")

// androidx.compose.runtime.snapshots under the shrinker's names.
package X

import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.StateObjectImpl
import java.util.concurrent.atomic.AtomicReference

typealias g_2 = Snapshot
typealias w_2 = StateObjectImpl

/**
 * A snapshot state observer: [a] runs a notification on its executor, [b] holds the changed sets
 * not yet drained, and the scopes in [observed] are told through [onChanged] when a set touches them.
 */
class t_2(val a: (() -> Unit) -> Unit, val onChanged: (Any?) -> Unit) {
    val b = AtomicReference<Any?>(null)
    val observed = mutableMapOf<Any?, Any?>()
    val invalidated = mutableListOf<Any?>()

    companion object {
        /** Drains [b] while scopes are observed; true when a drained change touches one, to be notified. */
        fun a(s: t_2): Boolean {
            if (s.observed.isEmpty()) return false
            val sets = when (val p = s.b.getAndSet(null)) { null -> emptyList(); is Set<*> -> listOf(p); else -> p as List<Set<*>> }
            val hit = sets.flatMap { set -> s.observed.filterKeys { it in set }.values }
            synchronized(s.invalidated) { s.invalidated.addAll(hit) }
            return hit.isNotEmpty()
        }
    }
}
