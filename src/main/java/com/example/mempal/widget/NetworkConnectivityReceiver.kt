package com.example.mempal.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.util.Log
import app.WidgetRefresher
import app.blockheight.RefreshState
import com.example.mempal.api.WidgetNetworkClient

/**
 * Implements a Broadcast Receiver to detect network connectivity changes.
 * When internet connectivity is restored, it triggers widget updates.
 * Also handles system power saving mode changes.
 */
class NetworkConnectivityReceiver : BroadcastReceiver() {

    /**
     * These flags live in the companion so they persist across broadcasts. They reset when the
     * process ends, so an online broadcast right after a restart triggers no refresh.
     */
    companion object {
        // Track connectivity status to prevent multiple updates
        var wasOffline = false
        var lastConnected = false
        /**
         * Starts false, so the first broadcast with power save on counts as a change.
         */
        var powerSaveMode = false

        var pendingRefresh = false
    }
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "android.net.conn.CONNECTIVITY_CHANGE" -> {
                val isOnline = WidgetNetworkClient.isNetworkAvailable(context)

                // Only refresh widgets if we're coming back online after being offline
                if (isOnline && wasOffline) {
                    Log.d("NetworkReceiver", "Internet restored (via broadcast), refreshing widgets")

                    // Reset offline tracking
                    wasOffline = false

                    // Reset network cache for fresh data
                    WidgetNetworkClient.resetCache()

                    // Force an immediate refresh with the new network state
                    RefreshState.forceRefresh = true
                    // Zeroing the last refresh time along with forceRefresh makes the last refresh
                    // look long past to any check against it.
                    RefreshState.lastRefreshTime = 0L

                    // Schedule a more immediate update
                    WidgetRefresher.refreshWidgets(context)
                } else if (!isOnline) {
                    // Just went offline
                    wasOffline = true
                }
            }

            // Handle power save mode changes
            "android.os.action.POWER_SAVE_MODE_CHANGED" -> {
                val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                val isPowerSaving = powerManager.isPowerSaveMode

                // Only refresh if power save mode changed
                if (isPowerSaving != powerSaveMode) {
                    Log.d("NetworkReceiver", "Power save mode changed (via broadcast): $isPowerSaving")
                    powerSaveMode = isPowerSaving

                    // Force refresh to adapt to new power mode
                    RefreshState.forceRefresh = true
                    RefreshState.lastRefreshTime = 0L
                    // Reset the cache before refreshing so widgets don't reuse responses from the
                    // previous power mode.
                    WidgetNetworkClient.resetCache()
                    WidgetRefresher.refreshWidgets(context)
                }
            }
        }
    }
}
