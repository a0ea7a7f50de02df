/*
 * Provides a dialog's content layout and a resource painter loader, each running composable code
 * through the given composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "UNCHECKED_CAST")

package a

import androidx.compose.runtime.Composable
import shrunk.fn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.invokeComposableForResult
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.painterResource

object a_2 {
    /** A dialog's layout: each child measured with the constraints, the box as big as the largest. */
    fun k(m: Modifier, content: Any, c: Composer, ch: Int) = invokeComposable(c) {
        Layout(content.fn<@Composable () -> Unit>(), m) { measurables, constraints ->
            val placeables = measurables.map { it.measure(constraints) }
            // With no children the box takes the minimum constraints. Children of 40 by 10 and 60
            // by 5 give a 60 by 10 box.
            val w = placeables.maxOfOrNull { it.width } ?: constraints.minWidth
            val h = placeables.maxOfOrNull { it.height } ?: constraints.minHeight
            // Every child goes to the top-left corner, which is mirrored to the top-right under
            // right-to-left layout.
            layout(w, h) { placeables.forEach { it.placeRelative(0, 0) } }
        }
    }
}

object b_2 {
    /**
     * Loads the painter for resource id inside composition and returns it.
     */
    fun B(id: Int, c: Composer) = invokeComposableForResult(c) { painterResource(id) }
}
