@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "UNCHECKED_CAST")

package kotlinx.coroutines.flow

import androidx.compose.runtime.Composer
import androidx.compose.ui.node.ComposeUiNode

/** Outlined from the inline Layout: writes the composite key hash onto the node. */
object a_2 {
    fun m(h: Int, c: Composer, v: Int, blk: ComposeUiNode.(Int) -> Unit) {
        c.updateRememberedValue(h)
        c.apply(v, blk)
    }
}
