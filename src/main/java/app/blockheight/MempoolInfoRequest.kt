/*
 * Performs one mempool-info call and swaps any thrown exception for a logged error and a null
 * result.
 */
package app.blockheight

import android.util.Log
import com.example.mempal.api.MempoolApi
import retrofit2.Response

class MempoolInfoRequest(private val api: MempoolApi, private val widgetId: Int) {
    suspend fun fetch(): Response<*>? {
        return try {
            api.getMempoolInfo()
        } catch (e: Exception) {
            Log.e("CombinedStatsWidget", "MPool request failed for $widgetId: ${e.message}")
            null
        }
    }
}
