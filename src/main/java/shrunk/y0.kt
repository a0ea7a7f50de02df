@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

// androidx.compose.ui.node under the shrinker's names.
package y0

import androidx.compose.ui.node.ComposeUiNode

object j_2 {
    val b = ComposeUiNode.Constructor
    val c = ComposeUiNode.SetModifier
    val d = ComposeUiNode.SetResolvedCompositionLocals
    val e = ComposeUiNode.SetMeasurePolicy
    val f = ComposeUiNode.SetCompositeKeyHash
}

/** A layout node as a node coordinator sees it: its owner and whether it is placed. */
class Node(val owner: Any, var placed: Boolean) {
    fun D() = placed
}

/** A node coordinator: [o] is its layout node, [F] records that the last layer draw was skipped. */
class f0_2(val o: Node, val drawContent: (androidx.compose.ui.graphics.Canvas) -> Unit) {
    var F = false

    companion object {
        val I: (f0_2) -> Unit = { it.F = true }
    }
}

object K_2 {
    fun n(node: Node): Any = node.owner
}
