package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier
import shrunk.pick

object a_2 {
    /** graphicsLayer with the parameters the shrinker kept: bit 2 alpha, bit 11 shape, bit 12 clip. */
    fun b(m: Modifier, sx: Float, sy: Float, alpha: Float, tx: Float, ty: Float, shape: Shape?, clip: Boolean, mask: Int) =
        m.graphicsLayer(
            scaleX = mask.pick(0, sx, 1f), scaleY = mask.pick(1, sy, 1f), alpha = mask.pick(2, alpha, 1f),
            translationX = mask.pick(3, tx, 0f), translationY = mask.pick(4, ty, 0f),
            shape = mask.pick(11, shape, null) ?: RectangleShape, clip = mask.pick(12, clip, false),
        )
}
