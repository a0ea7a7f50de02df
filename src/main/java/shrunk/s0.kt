// androidx.compose.ui.input.pointer under the shrinker's names.
package s0

typealias v_2 = androidx.compose.ui.input.pointer.PointerInputChange
typealias D_2 = androidx.compose.ui.input.pointer.AwaitPointerEventScope
typealias j_2 = androidx.compose.ui.input.pointer.PointerEventPass
typealias i = androidx.compose.ui.input.pointer.PointerEvent

object u_2 {
    fun a(x: Long, y: Long) = x == y
}
