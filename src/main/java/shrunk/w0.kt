// androidx.compose.ui.layout under the shrinker's names.
package w0

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset

typealias M_2 = Placeable
typealias H = androidx.compose.ui.layout.MeasureScope

/** A placement scope: e places at an offset, f places relative to the layout direction. */
class L_2(val s: Placeable.PlacementScope) {
    companion object {
        fun e(scope: L_2, p: Placeable, offset: Long) = with(scope.s) { p.place(IntOffset((offset shr 32).toInt(), offset.toInt())) }
        fun f(scope: L_2, p: Placeable, x: Int, y: Int) = with(scope.s) { p.placeRelative(x, y) }
    }
}
