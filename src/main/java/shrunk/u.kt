// androidx.compose.foundation.gestures and node internals under the shrinker's names.
package u

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.layer.GraphicsLayer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** A scrollable node: its coroutine scope, and the scroll that its semantics actions ask for. */
class p0_2(private val scope: CoroutineScope, val scrollBy: suspend (Offset) -> Unit) {
    fun w0() = scope
}

fun n0_2(owner: p0_2, x: Float, y: Float, unused: Continuation<*>?): suspend CoroutineScope.() -> Unit = { owner.scrollBy(Offset(x, y)) }

/** Draws the node's contained draw modifiers on [canvas]. */
class j_2(val node: y0.f0_2, val canvas: Canvas, val layer: GraphicsLayer?, val kind: Int) : () -> Unit {
    override fun invoke() = node.drawContent(canvas)
}
