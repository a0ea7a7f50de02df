/*
 * Calls the same mempool-info endpoint as MempoolInfoRequest, but logs failures under a different
 * tag and returns null on any exception.
 */
package app.blockheight

import android.util.Log
import com.example.mempal.api.MempoolApi
import retrofit2.Response

class MempoolSizeRequest(private val api: MempoolApi, private val widgetId: Int) {
    suspend fun fetch(): Response<*>? {
        return try {
            api.getMempoolInfo()
        } catch (e: Exception) {
            Log.e("MempoolSizeWidget", "Mempool info request failed for ID: $widgetId: ${e.message}")
            null
        }
    }
}
