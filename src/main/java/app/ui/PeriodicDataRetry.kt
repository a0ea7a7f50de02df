package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.example.mempal.api.FeeRates
import com.example.mempal.api.MempoolInfo
import kotlinx.coroutines.delay
import mempool.MempoolController
import network.ConnectionStatus

@Composable
fun PeriodicDataRetry(
    enabled: Boolean,
    controller: MempoolController,
    connectionState: MutableState<ConnectionStatus>,
    blockHeight: MutableState<Int?>,
    feeRates: MutableState<FeeRates?>,
    mempoolInfo: MutableState<MempoolInfo?>,
) {
    // Keyed on enabled, so the loop starts again whenever the caller turns it on or off. The state
    // values are read again on every pass.
    LaunchedEffect(enabled) {
        while (true) {
            if (enabled
                && connectionState.value == ConnectionStatus.CONNECTED
                && (blockHeight.value == null || feeRates.value == null || mempoolInfo.value == null)
            ) {
                controller.refreshData()
            }
            // Checks every 3 seconds, even when no data is missing, until the composable leaves
            // composition.
            delay(3000)
        }
    }
}
