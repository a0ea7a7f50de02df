/*
 * Supplies column and row measure policies, two vertical arrangements, row weighting and an empty
 * Box under short aliases.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "UNCHECKED_CAST")

// androidx.compose.foundation.layout under the shrinker's names.
package w

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.invokeComposableForResult
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object r_2 {
    fun a(arr: Arrangement.Vertical, align: Alignment.Horizontal, c: Composer, ch: Int) =
        invokeComposableForResult(c) { columnMeasurePolicy(arr, align) }
}

object N_2 {
    fun a(arr: Arrangement.Horizontal, align: Alignment.Vertical, c: Composer, ch: Int) =
        invokeComposableForResult(c) { rowMeasurePolicy(arr, align) }
}

object j_2 {
    val c = Arrangement.Top
    val e = Arrangement.Center
}

object P_2 {
    val a = RowScopeInstance
    /**
     * The weight is 1f through RowScopeInstance, whatever scope is passed, with fill left at its
     * default.
     */
    fun a(scope: Any?, m: Modifier) = with(RowScopeInstance) { m.weight(1f) }
}

object n_2 {
    /**
     * An empty Box that takes only the size m gives it.
     */
    fun a(m: Modifier, c: Composer, ch: Int) = invokeComposable(c) { Box(m) }
}
