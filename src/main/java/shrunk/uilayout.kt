/*
 * Forwards custom measurement and layout ids onto modifiers under short aliases.
 */
package androidx.compose.ui.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Constraints

object a_2 {
    fun b(m: Modifier, f: MeasureScope.(Measurable, Constraints) -> MeasureResult) = m.layout(f)
    fun c(m: Modifier, id: Any) = m.layoutId(id)
}
