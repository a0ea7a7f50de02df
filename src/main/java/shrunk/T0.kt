/*
 * Aliases the unit types IntSize, LayoutDirection and IntRect, and rebuilds an IntOffset from its
 * packed Long.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "UNCHECKED_CAST")

// androidx.compose.ui.unit under the shrinker's names.
package T0

import androidx.compose.ui.unit.IntOffset

typealias j_2 = androidx.compose.ui.unit.IntSize
typealias k_2 = androidx.compose.ui.unit.LayoutDirection
typealias i = androidx.compose.ui.unit.IntRect

/**
 * x sits in the high 32 bits and y in the low, as U1.f.a packs them.
 */
fun h_2(packed: Long) = IntOffset(packed)
