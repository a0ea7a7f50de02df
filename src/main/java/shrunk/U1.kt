// Packing and clipping helpers under the shrinker's names.
package U1

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

object f {
    /** IntOffset(x, y) packed: x in the high half. */
    fun a(x: Int, y: Int) = (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)
    fun h(m: Modifier, shape: Shape) = m.clip(shape)
}
