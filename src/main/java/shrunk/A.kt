// Small app lambdas and KeyboardOptions under the shrinker's names.
package A

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth

private val keyboardTypes = listOf(
    KeyboardType.Unspecified, KeyboardType.Text, KeyboardType.Ascii, KeyboardType.Number, KeyboardType.Phone,
    KeyboardType.Uri, KeyboardType.Email, KeyboardType.Password, KeyboardType.NumberPassword, KeyboardType.Decimal,
)

fun m0_2(type: Int, mask: Int) = KeyboardOptions(keyboardType = keyboardTypes[type])

/** Flips the Boolean in [state]. */
class q_2(val state: MutableState<Any?>, val kind: Int) : () -> Unit {
    override fun invoke() { state.value = !(state.value as Boolean) }
}

/** Stores the typed text in [state]. */
class N0_2(val state: MutableState<Any?>, val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) { state.value = text }
}

/** Sizes the menu: as wide as the anchor when [match], at most [height] high. */
class S0_2(val match: Boolean, val width: MutableIntState, val height: MutableIntState) :
    (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(scope: MeasureScope, m: Measurable, c: Constraints): MeasureResult {
        val menuWidth = c.constrainWidth(width.intValue)
        val p = m.measure(c.copy(
            maxHeight = c.constrainHeight(height.intValue),
            minWidth = if (match) menuWidth else c.minWidth,
            maxWidth = if (match) menuWidth else c.maxWidth,
        ))
        return scope.layout(p.width, p.height) { p.place(0, 0) }
    }
}
