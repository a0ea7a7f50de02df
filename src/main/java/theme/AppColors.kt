package theme

import app.ui.theme.AppPanel
import app.ui.theme.AppSubtle

/** Theme colours as packed Longs, as compiled calls take them. */
object AppColors {
    val panelColor = AppPanel.value.toLong()
    val labelColor = AppSubtle.value.toLong()
}
