/*
 * Asks the controller for one more refresh while the connection is up but block height, fee rates
 * or mempool info is still null, and checks again whenever any of those values changes.
 */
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
fun ConnectionDataRetry(
    enabled: Boolean,
    controller: MempoolController,
    connectionState: MutableState<ConnectionStatus>,
    blockHeight: MutableState<Int?>,
    feeRates: MutableState<FeeRates?>,
    mempoolInfo: MutableState<MempoolInfo?>,
) {
    // Restarts whenever enabled, the connection state or any of the three values changes, so each
    // change re-checks for missing data.
    LaunchedEffect(enabled, connectionState.value, blockHeight.value, feeRates.value, mempoolInfo.value) {
        if (enabled && connectionState.value == ConnectionStatus.CONNECTED) {
            if (blockHeight.value == null || feeRates.value == null || mempoolInfo.value == null) {
                // Each key change cancels and restarts the effect, so this pause folds changes
                // that land within 100 ms into one refresh. For example, if block height arrives
                // while fee rates are still null, the effect restarts and refreshes again.
                delay(100)
                controller.refreshData()
            }
        }
    }
}
