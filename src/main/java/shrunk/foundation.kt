// androidx.compose.foundation and foundation.layout helpers under the shrinker's names.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import shrunk.pick

object c_2 {
    /**
     * f is the fraction of the maximum width to fill, 1f for all of it.
     */
    fun c(m: Modifier, f: Float) = m.fillMaxWidth(f)
    fun j(m: Modifier, size: Float) = m.size(size.dp)
}

object b_2 {
    fun e(m: Modifier, all: Float) = m.padding(all.dp)
    /**
     * Bits 0 to 3 of mask replace start, top, end and bottom with 0 dp. Mask 10 sets bits 1 and 3,
     * so only start and end keep their values.
     */
    fun i(m: Modifier, s: Float, t: Float, e: Float, b: Float, mask: Int) =
        m.padding(mask.pick(0, s, 0f).dp, mask.pick(1, t, 0f).dp, mask.pick(2, e, 0f).dp, mask.pick(3, b, 0f).dp)
    /**
     * Start padding resolved for ld, returned in dp as a plain Float.
     */
    fun c(pv: PaddingValues, ld: LayoutDirection) = pv.calculateStartPadding(ld).value
}
