/*
 * Turns the flag back off 10 ms after it becomes true, so it acts as a short pulse; if the flag is
 * set false sooner, the effect restarts and does nothing.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

@Composable
fun ResetFlagAfterDelay(flagState: MutableState<Boolean>) {
    LaunchedEffect(flagState.value) {
        if (flagState.value) {
            delay(10)
            flagState.value = false
        }
    }
}
