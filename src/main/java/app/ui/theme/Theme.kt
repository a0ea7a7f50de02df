@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "UNCHECKED_CAST")

package app.ui.theme

import androidx.compose.material3.MaterialTheme
import shrunk.fn
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.graphics.Color

// The app's palette: each colour once.
val AppPrimary = Color(0xFFF7931A)
val AppSubtle = Color(0xFFB8B8C4)
val AppTrackOff = Color(0xFF3A3A48)
val AppPanel = Color(0xFF2B2B3A)
val AppBackground = Color(0xFF1C1C26)

/** The app's dark theme around [content], a compiled composable. */
fun ThemeProvider(content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int) = invokeComposable(composer) {
    MaterialTheme(
        colorScheme = darkColorScheme(
            primary = AppPrimary, background = AppBackground, surface = AppBackground, surfaceContainer = AppPanel,
            onBackground = Color.White, onSurface = Color.White, onSurfaceVariant = AppSubtle,
        ),
        content = content.fn<@Composable () -> Unit>(),
    )
}
