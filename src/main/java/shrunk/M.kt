/*
 * Exposes Compose runtime pieces under short aliases: node updates, runtime errors, the empty-slot
 * marker, a Recomposer state holder and a path builder factory.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "UNCHECKED_CAST")

// androidx.compose.runtime under the shrinker's names.
package M

import androidx.collection.MutableScatterSet
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.composeRuntimeError
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.node.ComposeUiNode
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableStateFlow

typealias A0_2 = Recomposer.State
typealias l0_2 = MutableIntState

object d_2 {
    /**
     * Updater.set applies blk to the current node only while inserting, or when v differs from the
     * value it remembered for this slot.
     */
    fun <V> G(c: Composer, v: V, blk: ComposeUiNode.(V) -> Unit) = Updater<ComposeUiNode>(c).set(v, blk)
}

object q_2 {
    fun c(msg: String): Nothing = composeRuntimeError(msg)
}

object l_2 {
    /**
     * Sentinel that rememberedValue returns when the slot holds nothing yet.
     */
    val a: Any = Composer.Empty
}

/** Recomposer's state lock, state, pending snapshot invalidations and the continuation to resume. */
open class H0_2(state: Recomposer.State) {
    val b = Any()
    val r = MutableStateFlow(state)
    val g = MutableScatterSet<Any?>()
    /**
     * Returns null unless a subclass overrides it, which means there is no continuation to resume.
     */
    open fun t(): CancellableContinuation<Unit>? = null
}

/**
 * Returns a fresh PathBuilder on each call.
 */
fun f1_2(unused: Int) = PathBuilder()
