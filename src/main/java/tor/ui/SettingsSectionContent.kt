package tor.ui

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.layout.layout

class SettingsSectionContent(
    val scope: DropdownMenuBoxScope,
    val modifier: Modifier,
    val matchWidth: Boolean,
    val expandedState: MutableTransitionState<Boolean>,
    val originState: MutableState<TransformOrigin>,
    val scrollState: ScrollState,
    val shape: Shape,
    val containerColor: Long,
    val tonalElevation: Float,
    val shadowElevation: Float,
    val border: BorderStroke?,
    val content: ComposableLambda,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2 and the composer is skipping, the body is
        // skipped; otherwise the sized modifier is rebuilt and DropdownMenuContent is called
        // again.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val widthState = scope.anchorWidth
            val heightState = scope.menuMaxHeight
            // Built on every pass from matchWidth and the scope's two current sizes, so the size
            // follows whatever those hold now.
            val measure = MenuMeasure(matchWidth, widthState, heightState)
            val sizedModifier = modifier.layout(measure)
            DropdownMenuContent(
                sizedModifier,
                expandedState,
                originState,
                scrollState,
                shape,
                containerColor,
                tonalElevation,
                shadowElevation,
                border,
                content,
                composer,
                384
            )
        }
    }
}
