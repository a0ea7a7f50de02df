/*
 * Builds Compose content by switchId: 0 draws SettingsContent from the activity's view model; any
 * other id wraps a new ActivityContent with id 0 in a composable lambda for ThemeProvider, so the
 * settings screen renders inside the theme.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import app.ui.theme.ThemeProvider
import com.example.mempal.MainActivity

class ActivityContent(
    private val activity: MainActivity,
    private val switchId: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (switchId) {
            0 -> {
                // Runs unless the masked flags equal 2 while the composer is skipping: changed 2
                // gives 2 and may skip, while changed 0 gives 0 and always runs.
                if (changed and 0x000b != 0x0002 || !composer.skipping) {
                    val viewModel = MainActivity.viewModelOf(activity)
                    SettingsContent(viewModel, composer, 8)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (changed and 0x000b != 0x0002 || !composer.skipping) {
                    val lambda = composableLambda(composer, 1221681123, true, ActivityContent(activity, 0))
                    ThemeProvider(
                        content = lambda,
                        composer = composer,
                        changed = 6,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
