// androidx.compose.ui.text.input under the shrinker's names.
package N0

import androidx.compose.ui.text.input.PlatformTextInputService
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.text.input.TextInputSession
import java.util.concurrent.atomic.AtomicReference

typealias A_2 = androidx.compose.ui.text.input.TextFieldValue
typealias n_2 = androidx.compose.ui.text.input.ImeOptions
typealias G = TextInputSession

/** A text input service: [a] is the platform service, [b] the current input session. */
@Suppress("DEPRECATION")
class B_2(val a: PlatformTextInputService) : TextInputService(a) {
    val b = AtomicReference<TextInputSession?>(null)
}
