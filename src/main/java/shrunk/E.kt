@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "UNCHECKED_CAST")

package E

/** A selection container's manager: o releases the selection. */
class X_2(val manager: androidx.compose.foundation.text.selection.SelectionManager) {
    fun o() = manager.onRelease()
}

/** Which text counts as inside a rectangle: kind 4 any overlap, else the centre. */
class q_2(val a: Int)
