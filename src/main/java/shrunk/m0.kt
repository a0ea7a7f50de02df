// androidx.compose.ui.graphics.vector under the shrinker's names.
package m0

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/** ImageVector.Builder for a material icon; the tint and blend mode keep their defaults. */
class e_2(name: String, w: Float, h: Float, vw: Float, vh: Float, tint: Long, blend: Int, autoMirror: Boolean, mask: Int) {
    val builder = ImageVector.Builder(name, w.dp, h.dp, vw, vh, autoMirror = autoMirror)

    fun b() = builder.build()

    companion object {
        fun a(b: e_2, nodes: List<PathNode>, fill: Brush) { b.builder.addPath(nodes, fill = fill) }
    }
}

object I_2 {
    val a = androidx.compose.ui.graphics.vector.EmptyPath
}
