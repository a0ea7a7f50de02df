/*
 * Runs one background widget refresh: it first sets up the service held by RefreshState, then, for
 * each of four widget providers, finds the widgets placed on screen and sends that provider an
 * ACTION_UPDATE_WIDGETS broadcast through a PendingIntent. Errors while setting up or updating one
 * provider are logged and swallowed, so one failing provider does not stop the others.
 */
package com.example.mempal.widget

import android.appwidget.AppWidgetManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.blockheight.RefreshState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Worker built on CoroutineWorker that initializes the shared services and
 * asks each widget provider to update its widgets.
 */
class WidgetUpdateWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    private val logTag = "WidgetUpdateWorker"

    /**
     * Runs on the IO dispatcher, so the blocking service setup and broadcast calls stay off the
     * main thread.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            // Initialize blockchain services
            initServices(appContext)

            // Update all widgets
            val appWidgetManager = AppWidgetManager.getInstance(appContext)

            updateWidgetProvider(appWidgetManager, BlockHeightWidget::class.java,
                MempoolWidget.ACTION_UPDATE_WIDGETS, 42)

            updateWidgetProvider(appWidgetManager, FeeRatesWidget::class.java,
                MempoolWidget.ACTION_UPDATE_WIDGETS, 43)

            updateWidgetProvider(appWidgetManager, MempoolSizeWidget::class.java,
                MempoolWidget.ACTION_UPDATE_WIDGETS, 44)

            updateWidgetProvider(appWidgetManager, CombinedStatsWidget::class.java,
                MempoolWidget.ACTION_UPDATE_WIDGETS, 45)

            // Success is reported even if setup or some providers failed, because the helpers
            // catch their own exceptions.
            return@withContext Result.success()
        } catch (e: Exception) {
            Log.e(logTag, "Error in update worker: ${e.message}", e)
            e.printStackTrace()
            // Only exceptions thrown outside the helpers, such as from
            // AppWidgetManager.getInstance, reach this point and make WorkManager retry.
            return@withContext Result.retry()
        }
    }

    /**
     * Initialize blockchain services
     */
    private fun initServices(context: Context) {
        try {
            // Initialize the service held by RefreshState
            RefreshState.getService(context)
        } catch (e: Exception) {
            Log.e(logTag, "Error initializing services: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Update a specific widget provider class
     */
    private fun updateWidgetProvider(
        appWidgetManager: AppWidgetManager,
        providerClass: Class<*>,
        actionType: String,
        requestCode: Int
    ) {
        try {
            val widgetIds = appWidgetManager.getAppWidgetIds(
                ComponentName(appContext, providerClass)
            )

            // Providers with no placed widgets get no broadcast at all.
            if (widgetIds.isNotEmpty()) {
                // Send an intent to each provider to update its widgets
                val updateIntent = Intent(appContext, providerClass).apply {
                    action = actionType
                    // Add flags to ensure proper delivery
                    addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES or Intent.FLAG_RECEIVER_FOREGROUND)
                }

                // FLAG_IMMUTABLE is needed because newer Android versions require a stated
                // mutability. FLAG_UPDATE_CURRENT reuses a matching existing PendingIntent and
                // replaces its extras.
                val pendingIntent = PendingIntent.getBroadcast(
                    appContext,
                    requestCode,
                    updateIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                // send() fires the broadcast now, and the provider handles the update in its own
                // onReceive.
                pendingIntent.send()
            }
        } catch (e: Exception) {
            Log.e(logTag, "Error updating widget: ${providerClass.simpleName}", e)
            e.printStackTrace()
        }
    }
}
