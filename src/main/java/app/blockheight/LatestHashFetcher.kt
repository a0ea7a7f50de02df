/*
 * Requests the latest block hash and turns any thrown exception into a logged null result, so a
 * failure never propagates.
 */
package app.blockheight

import android.util.Log
import com.example.mempal.api.MempoolApi
import retrofit2.Response

class LatestHashFetcher(private val api: MempoolApi, private val widgetId: Int) {
    suspend fun fetch(): Response<String>? {
        return try {
            api.getLatestBlockHash()
        } catch (e: Exception) {
            Log.e("BlockHeightWidget", "Hash request failed for $widgetId: ${e.message}")
            // A null return stands for a failed request.
            null
        }
    }
}
