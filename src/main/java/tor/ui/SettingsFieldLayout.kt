package tor.ui

import shrunk.*

import kotlin.math.roundToInt

/**
 * Places every measured item for one field. Only the field and container items are required; each
 * nullable item is skipped when absent.
 */
class SettingsFieldLayout(
    val totalHeight: Int,
    val totalWidth: Int,
    val startItem: w0.M_2?,
    val endItem: w0.M_2?,
    val prefixItem: w0.M_2?,
    val suffixItem: w0.M_2?,
    val fieldItem: w0.M_2,
    val labelItem: w0.M_2?,
    val placeholderItem: w0.M_2?,
    val containerItem: w0.M_2,
    val supportingItem: w0.M_2?,
    val measureConfig: J.a1,
    val densityScope: w0.H,
) : (w0.L_2) -> Unit {

    override fun invoke(scope: w0.L_2) {
        val config = measureConfig
        val weight = config.c
        val density = densityScope.a()
        val layoutDirection = densityScope.layoutDirection
        val unitSpace = J.Y0_2.a_3

        // The container goes at the origin before anything else is placed.
        w0.L_2.e(scope, containerItem, 0L)

        val supportingHeight = K.D_2.e(supportingItem)
        // The supporting item is kept out of the area used for centering and sits at y =
        // innerHeight. For example, totalHeight 80 and supportingHeight 16 give innerHeight 64,
        // with the supporting item placed at y 64.
        val innerHeight = totalHeight - supportingHeight

        val padding = config.d
        // The padding is scaled by density and rounded to whole pixels, so 16 at density 2.75
        // becomes 44.
        val verticalPadding = (padding.d() * density).roundToInt()
        val horizontalPadding = (androidx.compose.foundation.layout.b_2.c(padding, layoutDirection) * density).roundToInt()
        val iconPadding = K.D_2.c * density

        // centered vertically in the space above the supporting item
        startItem?.let { w0.L_2.f(scope, it, 0, Math.round((1 + 0.0f) * ((innerHeight - it.d) / 2f))) }

        val hasStart = config.b

        labelItem?.let {
            // With config.b set, the first endpoint is the centered y (innerHeight 64 and it.d 20
            // give 22); without it, the first endpoint is verticalPadding. The other endpoint is
            // minus half of it.d.
            val labelY = a.a_2.A(
                weight,
                if (hasStart) Math.round((1 + 0.0f) * ((innerHeight - it.d) / 2f)) else verticalPadding,
                -(it.d / 2),
            )
            w0.L_2.f(
                scope,
                it,
                (if (startItem == null) 0.0f else (1 - weight) * (K.D_2.f(startItem) - iconPadding)).roundToInt() + horizontalPadding,
                labelY
            )
        }

        prefixItem?.let {
            w0.L_2.f(
                scope,
                it,
                K.D_2.f(startItem),
                J.Y0_2.e(hasStart, innerHeight, verticalPadding, labelItem, it)
            )
        }

        // The field and placeholder share this x, right after the start and prefix items, so the
        // placeholder overlays the field.
        val xOffset = K.D_2.f(startItem) + K.D_2.f(prefixItem)

        w0.L_2.f(
            scope,
            fieldItem,
            xOffset,
            J.Y0_2.e(hasStart, innerHeight, verticalPadding, labelItem, fieldItem)
        )

        placeholderItem?.let {
            w0.L_2.f(
                scope,
                it,
                xOffset,
                J.Y0_2.e(hasStart, innerHeight, verticalPadding, labelItem, it)
            )
        }

        // Suffix is right-aligned against the end item: its x is widthLeft minus its own it.c.
        val widthLeft = totalWidth - K.D_2.f(endItem)

        suffixItem?.let {
            w0.L_2.f(
                scope,
                it,
                widthLeft - it.c,
                J.Y0_2.e(hasStart, innerHeight, verticalPadding, labelItem, it)
            )
        }

        endItem?.let {
            // End item sits flush with the right edge and uses the same centering as the start
            // item.
            w0.L_2.f(scope, it, totalWidth - it.c, Math.round((1 + 0.0f) * ((innerHeight - it.d) / 2f)))
        }

        supportingItem?.let { w0.L_2.f(scope, it, 0, innerHeight) }
    }
}
