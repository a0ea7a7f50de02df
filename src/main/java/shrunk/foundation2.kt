/*
 * Applies indication and click modifiers under short aliases.
 */
package androidx.compose.foundation

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.Modifier

object e_2 {
    fun a(m: Modifier, src: InteractionSource, ind: Indication?) = m.indication(src, ind)
}

object c_2 {
    /**
     * Only onClick is passed on; clickable's defaults stand for the rest.
     */
    fun c(m: Modifier, enabled: Boolean, label: String?, onClick: () -> Unit, mask: Int) = m.clickable(onClick = onClick)
}
