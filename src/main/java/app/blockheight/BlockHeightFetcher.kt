/*
 * Requests the current block height and turns any thrown exception into a logged error and a null
 * result.
 */
package app.blockheight

import android.util.Log
import com.example.mempal.api.MempoolApi
import retrofit2.Response

class BlockHeightFetcher(
    private val api: MempoolApi,
    private val widgetId: Int
) {
    suspend fun fetch(): Response<Int>? {
        // Callers must treat both null and an unsuccessful response as a failure.
        return try { api.getBlockHeight() } catch (e: Exception) {
            Log.e("BlockHeightWidget", "BH request failed for $widgetId: ${e.message}"); null
        }
    }
}
