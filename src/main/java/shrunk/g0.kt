// androidx.compose.ui.graphics under the shrinker's names. Colours are packed Longs.
package g0

import android.graphics.RectF
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.toComposeRect

typealias q_2 = androidx.compose.ui.graphics.Canvas

/**
 * Reinterprets the Long's bits as the colour's ULong value, then wraps that colour in a brush.
 */
fun P_2(c: Long) = SolidColor(Color(c.toULong()))

object J_2 {
    fun F(r: RectF) = r.toComposeRect()
}

object t_2 {
    val b = Color.Black.value.toLong()
    val d = Color.Gray.value.toLong()
    /**
     * Keeps c's colour and colour space, sets the alpha, and packs the result back into a Long.
     */
    fun b(alpha: Float, c: Long) = Color(c.toULong()).copy(alpha = alpha).value.toLong()
}
