@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tor.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * Captures each argument of scope.ExposedDropdownMenu so the same call can be repeated with only the
 * composer supplied.
 */
class SettingsSectionWrapper(
    val scope: DropdownMenuBoxScope,
    val expanded: Boolean,
    val onDismiss: () -> Unit,
    val modifier: Modifier,
    val scrollState: ScrollState,
    val matchWidth: Boolean,
    val shape: Shape,
    val containerColor: Long,
    val tonalElevation: Float,
    val shadowElevation: Float,
    val border: BorderStroke?,
    val content: ComposableLambda,
    val changed: Int,
    val changed1: Int,
    val defaults: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, force: Int) {
        // Bit 0 is forced on in changed before updateChangedFlags; changed1 is passed through
        // updateChangedFlags unaltered.
        val flags = updateChangedFlags(changed or 1)
        val flags1 = updateChangedFlags(changed1)
        scope.ExposedDropdownMenu(
            expanded,
            onDismiss,
            modifier,
            scrollState,
            matchWidth,
            shape,
            containerColor,
            tonalElevation,
            shadowElevation,
            border,
            content,
            composer,
            flags,
            flags1,
            defaults
        )
    }
}
