// Small app lambdas and KeyboardOptions under the shrinker's names.
package A

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.KeyboardType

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
