package q0

/** The cached "open in new" icon. */
object c_2 {
    var a_3: androidx.compose.ui.graphics.vector.ImageVector? = null
}
