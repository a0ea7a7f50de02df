/*
 * Holds the dashboard's figures as Compose state and refreshes them in viewModelScope. refreshData
 * does nothing until NetworkClient reports that it is initialized; otherwise it fetches four
 * figures at once, overwrites only those that came back, and then sets the connection state.
 * refresh starts that from non-suspending code, and loadInitialData marks the state as connecting
 * first.
 */
package mempool

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.example.mempal.api.FeeRates
import com.example.mempal.api.MempoolInfo
import com.example.mempal.api.NetworkClient
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import network.ConnectionStatus

/** The dashboard's data: what the server last answered, and whether it could be reached. */
class MempoolController(application: Application) : AndroidViewModel(application) {
    val blockHeight = mutableStateOf<Int?>(null)
    val blockTimestamp = mutableStateOf<Long?>(null)
    val feeRates = mutableStateOf<FeeRates?>(null)
    val mempoolInfo = mutableStateOf<MempoolInfo?>(null)
    val connection = mutableStateOf(ConnectionStatus.DISCONNECTED)
    val refreshing = mutableStateOf(false)
    val hasLatestBlock = MutableStateFlow(false)
    var initialized = false

    suspend fun loadInitialData() {
        connection.value = ConnectionStatus.CONNECTING
        refreshData()
    }

    /** Asks the server for every figure at once; the connection is up when any answer arrives. */
    suspend fun refreshData() {
        // The early return leaves refreshing and the connection untouched, so after
        // loadInitialData the status stays CONNECTING.
        if (!NetworkClient.isInitialized().value) return
        // Read once, so every request in this refresh uses one client even if initialize replaces
        // it meanwhile.
        val api = NetworkClient.api
        refreshing.value = true
        try {
            val height = viewModelScope.async { runCatching { api.getBlockHeight() }.getOrNull() }
            val hash = viewModelScope.async { runCatching { api.getLatestBlockHash() }.getOrNull() }
            val fees = viewModelScope.async { runCatching { api.getFeeRates() }.getOrNull() }
            val mempool = viewModelScope.async { runCatching { api.getMempoolInfo() }.getOrNull() }
            val answers = listOf(height.await(), hash.await(), fees.await(), mempool.await())
            // A failed answer keeps the last value, so older figures stay on screen.
            height.await()?.takeIf { it.isSuccessful }?.body()?.let { blockHeight.value = it }
            fees.await()?.takeIf { it.isSuccessful }?.body()?.let { feeRates.value = it }
            mempool.await()?.takeIf { it.isSuccessful }?.body()?.let { mempoolInfo.value = it }
            hash.await()?.takeIf { it.isSuccessful }?.body()?.let { h ->
                runCatching { api.getBlockInfo(h) }.getOrNull()?.body()?.let { blockTimestamp.value = it.timestamp }
            }
            // Stays true once any height has arrived, even if this refresh failed.
            hasLatestBlock.value = blockHeight.value != null
            // If only the fee request succeeds, the status is still CONNECTED.
            connection.value = if (answers.any { it?.isSuccessful == true }) ConnectionStatus.CONNECTED else ConnectionStatus.DISCONNECTED
        } finally {
            refreshing.value = false
        }
    }

    fun refresh() {
        viewModelScope.launch { refreshData() }
    }
}
