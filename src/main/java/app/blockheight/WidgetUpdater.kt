/*
 * Refreshes one block-height widget. It requests the current height and the latest block hash
 * concurrently, and when a height arrives it looks up that hash's block info to show how many
 * minutes ago the block appeared. Both texts go into the shared RemoteViews, and only the finally
 * block pushes them to AppWidgetManager. A missing height shows "?" with an empty time line, while
 * a later failure only blanks the time line.
 */
package app.blockheight

import android.appwidget.AppWidgetManager
import android.content.Context
import android.util.Log
import android.widget.RemoteViews
import com.example.mempal.R
import com.example.mempal.api.WidgetNetworkClient
import com.example.mempal.widget.BlockHeightWidget
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

class WidgetUpdater(
    private val widgetId: Int,
    private val context: Context,
    private val widget: BlockHeightWidget,
    private val views: RemoteViews,
    private val manager: AppWidgetManager
) {
    /**
     * Must run in the given scope, because that scope's Job decides at the end whether the
     * prepared views are pushed or dropped.
     */
    suspend fun update(scope: CoroutineScope) {
        // Becomes true only once a non-null height has been written, and selects the error display
        // below.
        var loaded = false
        try {
            Log.d("BlockHeightWidget", "Starting network request for widget update for ID: $widgetId")
            val api = WidgetNetworkClient.getMempoolApi(context)
            // Both requests start before either is awaited, so the hash lookup overlaps the height
            // lookup, and each fetcher yields null instead of throwing.
            val bhDef = scope.async(SupervisorJob() + scope.coroutineContext) { BlockHeightFetcher(api, widgetId).fetch() }
            val hashDef = scope.async(SupervisorJob() + scope.coroutineContext) { LatestHashFetcher(api, widgetId).fetch() }
            val bhResponse = bhDef.await()
            if (bhResponse != null && bhResponse.isSuccessful) {
                val h = bhResponse.body()
                if (h != null) {
                    // Locale.US grouping shows a height of 840000 as "840,000" whatever the device
                    // locale is.
                    views.setTextViewText(R.id.block_height_text, String.format(Locale.US, "%,d", h)); loaded = true
                    // The hash result is read only after a height is shown, so the time line is
                    // filled only alongside a height.
                    val hashResponse = hashDef.await()
                    if (hashResponse != null && hashResponse.isSuccessful) {
                        hashResponse.body()?.let { hash ->
                            try {
                                val infoResponse = api.getBlockInfo(hash)
                                if (infoResponse.isSuccessful) {
                                    infoResponse.body()?.let { info ->
                                        val mins = (System.currentTimeMillis() / 1000 - info.timestamp) / 60
                                        views.setTextViewText(R.id.block_time_text, "$mins ${if (mins == 1L) "minute" else "minutes"} ago")
                                    }
                                } else {
                                    Log.w("BlockHeightWidget", "Block info response unsuccessful for $widgetId: ${infoResponse.code()}")
                                    views.setTextViewText(R.id.block_time_text, "")
                                }
                            } catch (e: Exception) {
                                Log.e("BlockHeightWidget", "Error fetching block info for $widgetId: ${e.message}")
                                views.setTextViewText(R.id.block_time_text, "")
                            }
                        } ?: Log.w("BlockHeightWidget", "Block hash body was null for $widgetId")
                    } else {
                        Log.w("BlockHeightWidget", "Block hash response unsuccessful or null for $widgetId. Code: ${hashResponse?.code()}")
                        views.setTextViewText(R.id.block_time_text, "")
                    }
                    Log.d("BlockHeightWidget", "Data prepared (at least partially) for widget ID: $widgetId")
                } else {
                    Log.w("BlockHeightWidget", "Block height response body was null for $widgetId")
                    loaded = false
                }
            } else {
                Log.w("BlockHeightWidget", "Block height response unsuccessful or null for $widgetId. Code: ${bhResponse?.code()}")
            }
            // Covers a failed, null or empty height response: the height becomes "?" and any time
            // text is cleared.
            if (!loaded) {
                views.setTextViewText(R.id.block_height_text, "?"); views.setTextViewText(R.id.block_time_text, "")
                Log.d("BlockHeightWidget", "Error state set for widget ID: $widgetId after data fetch attempt")
            }
        } catch (e: CancellationException) {
            Log.d("BlockHeightWidget", "Job for widget $widgetId was cancelled during try block.")
            // Rethrown so cancellation reaches the caller instead of falling into the generic
            // handler below.
            throw e
        } catch (e: Exception) {
            Log.e("BlockHeightWidget", "Exception during widget update for ID: $widgetId", e)
            views.setTextViewText(R.id.block_height_text, "?"); views.setTextViewText(R.id.block_time_text, "")
            Log.d("BlockHeightWidget", "Error state set for widget ID: $widgetId due to exception")
        } finally {
            // Views are pushed only when the scope has a Job that is not cancelled; a scope
            // without a Job also skips the push.
            if (scope.coroutineContext[Job]?.isCancelled == false) {
                 manager.updateAppWidget(widgetId, views)
                 Log.d("BlockHeightWidget", "Final update in finally for widget $widgetId. Data: $loaded")
            } else Log.d("BlockHeightWidget", "Job for widget $widgetId was cancelled. Skipping final UI update in finally.")
            // Runs on every exit, including cancellation, so the widget leaves activeJobs,
            // refreshAllowed returns to true and lastRefreshTime goes back to 0.
            BlockHeightWidget.activeJobs.remove(widgetId)
            RefreshState.refreshAllowed = true
            RefreshState.lastRefreshTime = 0L
        }
    }
}
