@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tor.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.material3.internal.HorizontalIconPadding
import androidx.compose.material3.internal.heightOrZero
import androidx.compose.material3.internal.widthOrZero
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.util.lerp
import kotlin.math.roundToInt

/**
 * Places every measured item for one field. Only the field and container items are required; each
 * nullable item is skipped when absent.
 */
class SettingsFieldLayout(
    val totalHeight: Int,
    val totalWidth: Int,
    val startItem: Placeable?,
    val endItem: Placeable?,
    val prefixItem: Placeable?,
    val suffixItem: Placeable?,
    val fieldItem: Placeable,
    val labelItem: Placeable?,
    val placeholderItem: Placeable?,
    val containerItem: Placeable,
    val supportingItem: Placeable?,
    val measureConfig: FieldMeasureConfig,
    val densityScope: MeasureScope,
) : (PlacementScope) -> Unit {

    override fun invoke(scope: PlacementScope) {
        val config = measureConfig
        val progress = config.animationProgress
        val density = densityScope.density
        val layoutDirection = densityScope.layoutDirection

        // The container goes at the origin before anything else is placed.
        place(scope, containerItem, 0L)

        val supportingHeight = heightOrZero(supportingItem)
        // The supporting item is kept out of the area used for centering and sits at y =
        // innerHeight. For example, totalHeight 80 and supportingHeight 16 give innerHeight 64,
        // with the supporting item placed at y 64.
        val innerHeight = totalHeight - supportingHeight

        val padding = config.paddingValues
        // The padding is scaled by density and rounded to whole pixels, so 16 at density 2.75
        // becomes 44.
        val verticalPadding = (padding.calculateTopPadding().value * density).roundToInt()
        val horizontalPadding = (padding.calculateStartPadding(layoutDirection).value * density).roundToInt()
        val iconPadding = HorizontalIconPadding.value * density

        // centered vertically in the space above the supporting item
        startItem?.let { placeRelative(scope, it, 0, Math.round((1 + 0.0f) * ((innerHeight - it.height) / 2f))) }

        val singleLine = config.singleLine

        labelItem?.let {
            // With singleLine set, the first endpoint is the centered y (innerHeight 64 and it.height 20
            // give 22); without it, the first endpoint is verticalPadding. The other endpoint is
            // minus half of it.height.
            val labelY = lerp(
                fraction = progress,
                start = if (singleLine) Math.round((1 + 0.0f) * ((innerHeight - it.height) / 2f)) else verticalPadding,
                stop = -(it.height / 2),
            )
            placeRelative(
                scope,
                it,
                (if (startItem == null) 0.0f else (1 - progress) * (widthOrZero(startItem) - iconPadding)).roundToInt() + horizontalPadding,
                labelY
            )
        }

        prefixItem?.let {
            placeRelative(
                scope,
                it,
                widthOrZero(startItem),
                calculateVerticalPosition(singleLine, innerHeight, verticalPadding, labelItem, it)
            )
        }

        // The field and placeholder share this x, right after the start and prefix items, so the
        // placeholder overlays the field.
        val xOffset = widthOrZero(startItem) + widthOrZero(prefixItem)

        placeRelative(
            scope,
            fieldItem,
            xOffset,
            calculateVerticalPosition(singleLine, innerHeight, verticalPadding, labelItem, fieldItem)
        )

        placeholderItem?.let {
            placeRelative(
                scope,
                it,
                xOffset,
                calculateVerticalPosition(singleLine, innerHeight, verticalPadding, labelItem, it)
            )
        }

        // Suffix is right-aligned against the end item: its x is widthLeft minus its own it.width.
        val widthLeft = totalWidth - widthOrZero(endItem)

        suffixItem?.let {
            placeRelative(
                scope,
                it,
                widthLeft - it.width,
                calculateVerticalPosition(singleLine, innerHeight, verticalPadding, labelItem, it)
            )
        }

        endItem?.let {
            // End item sits flush with the right edge and uses the same centering as the start
            // item.
            placeRelative(scope, it, totalWidth - it.width, Math.round((1 + 0.0f) * ((innerHeight - it.height) / 2f)))
        }

        supportingItem?.let { placeRelative(scope, it, 0, innerHeight) }
    }
}

/** The outlined text field's measure policy as the placement reads it: single line, label animation progress, padding. */
class FieldMeasureConfig(val singleLine: Boolean, val animationProgress: Float, val paddingValues: PaddingValues)

/** Vertical position of a text field item: centred for a single line, else below the top padding, and below half the label. */
private fun calculateVerticalPosition(singleLine: Boolean, height: Int, top: Int, label: Placeable?, p: Placeable) =
    maxOf(if (singleLine) Alignment.CenterVertically.align(p.height, height) else top, (label?.height ?: 0) / 2)

// The compiled forms of PlacementScope's member extensions: the scope comes first.
private fun place(scope: PlacementScope, p: Placeable, offset: Long) = with(scope) { p.place(IntOffset((offset shr 32).toInt(), offset.toInt())) }
private fun placeRelative(scope: PlacementScope, p: Placeable, x: Int, y: Int) = with(scope) { p.placeRelative(x, y) }
