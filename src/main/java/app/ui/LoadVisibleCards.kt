/*
 * Copies the saved set of visible cards into the given state once, when this composable first
 * enters composition; later recompositions do not reload it.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.example.mempal.repository.SettingsRepository

@Composable
fun LoadVisibleCards(
    repository: SettingsRepository,
    visibleCardsState: MutableState<Set<String>>,
) {
    LaunchedEffect(Unit) {
        visibleCardsState.value = repository.getVisibleCards()
    }
}
