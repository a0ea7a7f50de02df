/*
 * Shows a Material exposed dropdown menu. The box scope's ExposedDropdownMenu opens a popup below
 * the anchor. That popup's position calculation records the anchor's width and the room below it
 * in the scope's int states, and hands the anchor and menu bounds on for the transform origin.
 * MenuMeasure sizes a menu from such states, and DropdownMenuContent forwards to Material's menu
 * content after unpacking the colour and elevations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package tor.ui

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties
import shrunk.fn

/**
 * What an exposed dropdown menu box's scope keeps: the anchor's width and the menu's maximum height.
 * [ExposedDropdownMenu] shows the menu below the anchor in a popup: SettingsSectionContent is its
 * content, and SettingsContentLambda 0 turns the anchor and menu bounds into the menu's transform origin.
 */
class DropdownMenuBoxScope(val anchorWidth: MutableIntState, val menuMaxHeight: MutableIntState) {
    fun ExposedDropdownMenu(
        expanded: Boolean, onDismiss: () -> Unit, m: Modifier, scroll: ScrollState, matchWidth: Boolean, shape: Shape,
        container: Long, tonal: Float, shadow: Float, border: BorderStroke?, content: Any, c: Composer, ch: Int, ch1: Int, def: Int,
    ) = invokeComposable(c) {
        // Remembered so that the menu's enter and exit animation state survives recomposition; it
        // starts hidden.
        val state = remember { MutableTransitionState(false) }
        state.targetState = expanded
        // Keeps the popup while the menu is shown or still animating out. Once both states are
        // false, the popup leaves composition.
        if (state.currentState || state.targetState) {
            // Starts centred until the first position calculation. It is cast to
            // MutableState<Any?> for SettingsContentLambda and cast back for the content.
            val origin = remember { mutableStateOf(TransformOrigin.Center) } as MutableState<Any?>
            // Remembered once, so later compositions keep this provider and the origin it
            // captured.
            val position = remember {
                object : PopupPositionProvider {
                    override fun calculatePosition(anchor: IntRect, window: IntSize, ld: LayoutDirection, popup: IntSize): IntOffset {
                        anchorWidth.intValue = anchor.width
                        // This is the room below the anchor: a 2000 px window with the anchor's
                        // bottom at 600 leaves 1400.
                        menuMaxHeight.intValue = window.height - anchor.bottom
                        // Puts the menu's top-left corner at the anchor's bottom-left corner.
                        val menu = IntOffset(anchor.left, anchor.bottom)
                        SettingsContentLambda(origin, 0).invoke(anchor, IntRect(menu, popup))
                        return menu
                    }
                }
            }
            // focusable lets the popup take key input, and onDismiss runs on a back press or a
            // touch outside.
            Popup(position, onDismiss, PopupProperties(focusable = true)) {
                // Builds the content lambda and invokes it at once with the current composer and
                // changed flags of 0.
                SettingsSectionContent(this@DropdownMenuBoxScope, m, matchWidth, state, origin as MutableState<TransformOrigin>, scroll, shape,
                    container, tonal, shadow, border, content as ComposableLambda)(currentComposer, 0)
            }
        }
    }
}

/** Sizes the menu: as wide as the anchor when [match], at most [height] high. */
class MenuMeasure(val match: Boolean, val width: MutableIntState, val height: MutableIntState) :
    (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(scope: MeasureScope, m: Measurable, c: Constraints): MeasureResult {
        // Clamps the stored width to the constraints, so 500 px under a 400 px maximum gives 400.
        // Reading the state during measure makes a later change remeasure.
        val menuWidth = c.constrainWidth(width.intValue)
        // Caps the height by the stored maximum. When match is set, the minimum and maximum width
        // both equal menuWidth, which fixes the width.
        val p = m.measure(c.copy(
            maxHeight = c.constrainHeight(height.intValue),
            minWidth = if (match) menuWidth else c.minWidth,
            maxWidth = if (match) menuWidth else c.maxWidth,
        ))
        // The layout takes the child's measured size and places the child at the origin.
        return scope.layout(p.width, p.height) { p.place(0, 0) }
    }
}

/** Material's menu content in compiled form; the colour comes as a packed Long and the elevations as dp values. */
fun DropdownMenuContent(
    m: Modifier, expanded: MutableTransitionState<Boolean>, origin: MutableState<TransformOrigin>, scroll: ScrollState,
    shape: Shape, container: Long, tonal: Float, shadow: Float, border: BorderStroke?, content: Any, c: Composer, ch: Int,
) = invokeComposable(c) {
    // The Long's bits become a Color, and tonal and shadow are read as dp.
    androidx.compose.material3.DropdownMenuContent(m, expanded, origin, scroll, shape, Color(container.toULong()), Dp(tonal), Dp(shadow), border,
        content.fn<@Composable ColumnScope.() -> Unit>())
}
