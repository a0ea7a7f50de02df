/*
 * Gives the library's MappedInteractionSource the alias m_2, so code written against m_2 resolves
 * to the real type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "UNCHECKED_CAST")

// androidx.compose.material3.internal under the shrinker's names.
package K

import androidx.compose.material3.internal.MappedInteractionSource

typealias m_2 = MappedInteractionSource
