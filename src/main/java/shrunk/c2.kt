package c2

import app.ui.theme.AppPanel
import app.ui.theme.AppPrimary
import app.ui.theme.AppSubtle

/** The app's theme colours as packed Longs: b buttons, d the bottom bar, e dividers. */
object a_2 {
    val b = AppPrimary.value.toLong()
    val d = AppPanel.value.toLong()
    val e = AppSubtle.value.toLong()
}
