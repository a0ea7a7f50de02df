/*
 * Fetches fee rates for one home-screen widget and writes them into its RemoteViews, falling back
 * to the widget's error state when needed. run() starts the fetch as an async child of scope,
 * awaits it and fills three text fields from the body. It sets the error state if the response is
 * missing, unsuccessful or has a null body. The finally block pushes the views unless scope's Job
 * is cancelled or absent, then clears the shared update bookkeeping. scope must be assigned before
 * run() is called.
 */
package app.blockheight

import android.appwidget.AppWidgetManager
import android.content.Context
import android.util.Log
import android.widget.RemoteViews
import com.example.mempal.R
import com.example.mempal.api.FeeRates
import com.example.mempal.api.WidgetNetworkClient
import com.example.mempal.widget.FeeRatesWidget
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import retrofit2.Response

class FeeRatesWidgetUpdate(
    private val widgetId: Int,
    private val context: Context,
    private val widget: FeeRatesWidget,
    private val views: RemoteViews,
    private val manager: AppWidgetManager
) {
    /**
     * Must be assigned before run(); its Job also decides whether the finally block pushes the
     * views.
     */
    lateinit var scope: CoroutineScope

    suspend fun run() {
        var dataLoaded = false
        try {
            Log.d("FeeRatesWidget", "Starting network request for widget update for ID: $widgetId")

            val api = WidgetNetworkClient.getMempoolApi(context)
            val fees: Deferred<Response<*>?> = scope.async(SupervisorJob() + scope.coroutineContext) {
                FeeRatesWidgetRequest(api, widgetId).fetch()
            }

            val response = fees.await()
            if (response != null && response.isSuccessful) {
                // The cast allows null, but a non-null body of another type would throw and fall
                // into the generic catch below.
                val feeRates = response.body() as FeeRates?
                if (feeRates != null) {
                    views.setTextViewText(R.id.fees_high, "${feeRates.fastestFee}")
                    views.setTextViewText(R.id.fees_medium, "${feeRates.halfHourFee}")
                    views.setTextViewText(R.id.fees_low, "${feeRates.hourFee}")
                    dataLoaded = true
                    Log.d("FeeRatesWidget", "Data prepared for widget ID: $widgetId")
                } else {
                    Log.w("FeeRatesWidget", "Fee rates response body was null for ID: $widgetId")
                }
            } else {
                Log.w("FeeRatesWidget", "Fee rates response unsuccessful or null for ID: $widgetId. Code: ${response?.code()}")
            }

            // Covers both failure paths above; for example, an HTTP 500 response leaves dataLoaded
            // false.
            if (!dataLoaded) {
                widget.setErrorState(views)
                Log.d("FeeRatesWidget", "Error state set for widget ID: $widgetId after data fetch attempt")
            }

        } catch (e: CancellationException) {
            Log.d("FeeRatesWidget", "Job for widget $widgetId was cancelled during try block.")
            // Rethrown so that cancellation propagates instead of being swallowed by the generic
            // handler below, which would show the error state.
            throw e
        } catch (e: Exception) {
            Log.e("FeeRatesWidget", "Exception during widget update for ID: $widgetId", e)
            widget.setErrorState(views)
            Log.d("FeeRatesWidget", "Error state set for widget ID: $widgetId due to exception")
        } finally {
            // This checks scope's Job, not the awaited child; if scope has no Job, the update is
            // skipped just as on cancellation.
            val currentJob = scope.coroutineContext[Job]
            if (currentJob != null && !currentJob.isCancelled) {
                manager.updateAppWidget(widgetId, views)
                Log.d("FeeRatesWidget", "Final update in finally for widget $widgetId. Data: $dataLoaded")
            } else {
                Log.d("FeeRatesWidget", "Job for widget $widgetId was cancelled. Skipping final UI update in finally.")
            }
            // Runs on every outcome, including cancellation: it frees this ID in activeUpdates and
            // re-enables refresh with lastRefreshTime reset to 0.
            FeeRatesWidget.activeUpdates.remove(widgetId)
            RefreshState.refreshAllowed = true
            RefreshState.lastRefreshTime = 0
        }
    }
}
