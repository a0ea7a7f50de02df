/*
 * Runs foundation's Image through the given composer and turns null or masked arguments into
 * Image's own defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "UNCHECKED_CAST")

package L1

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

object O_2 {
    /**
     * A null align or scale becomes Center or Fit. Bit 5 of def set drops the given alpha for 1f,
     * so with def 32 and alpha 0.4 the image draws fully opaque.
     */
    fun d(p: Painter, desc: String?, m: Modifier, align: Alignment?, scale: ContentScale?, alpha: Float, filter: ColorFilter?, c: Composer, ch: Int, def: Int) =
        invokeComposable(c) { Image(p, desc, m, align ?: Alignment.Center, scale ?: ContentScale.Fit, if (def and 32 != 0) 1f else alpha, filter) }
}
