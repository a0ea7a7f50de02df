/*
 * Performs one fee-rates call, logging any thrown exception with the widget ID and returning null
 * in its place.
 */
package app.blockheight

import android.util.Log
import com.example.mempal.api.MempoolApi
import retrofit2.Response

class FeeRatesRequest(private val api: MempoolApi, private val widgetId: Int) {
    suspend fun fetch(): Response<*>? {
        return try {
            api.getFeeRates()
        } catch (e: Exception) {
            Log.e("CombinedStatsWidget", "Fees request failed for $widgetId: ${e.message}")
            null
        }
    }
}
