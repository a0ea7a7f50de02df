/*
 * Runs the one-time initial load, then polls the controller every five minutes while the network
 * stage is 0. Changing the stage cancels the loop and runs this check again.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.example.mempal.api.NetworkClient
import kotlinx.coroutines.delay
import mempool.MempoolController

@Composable
fun NetworkPollLoop(
    controller: MempoolController,
    networkStage: MutableIntState,
    pollingEnabled: MutableState<Boolean>,
) {
    LaunchedEffect(networkStage.intValue) {
        if (networkStage.intValue == 0 && !controller.initialized && NetworkClient.isInitialized().value) {
            controller.loadInitialData()
            // This flag is set only after the load returns, so a load that throws leaves it false
            // for the next stage-0 start.
            controller.initialized = true
        }
        if (networkStage.intValue != 0) return@LaunchedEffect
        delay(5 * 60 * 1000)
        while (true) {
            if (pollingEnabled.value) {
                controller.refreshData()
            }
            delay(5 * 60 * 1000)
        }
    }
}
