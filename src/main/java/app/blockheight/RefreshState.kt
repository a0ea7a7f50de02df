package app.blockheight

import android.content.Context
import com.example.mempal.api.WidgetNetworkClient

/** The widgets' shared refresh state: one refresh at a time, unless one is forced. */
object RefreshState {
    /** Shortest time between two refreshes that the user or the worker asks for. */
    const val MIN_INTERVAL_MILLIS = 60_000L

    @Volatile
    var refreshAllowed = true

    @Volatile
    var forceRefresh = false

    @Volatile
    var lastRefreshTime = 0L

    /** A forced refresh always runs; another runs when none is going on or the last is old enough. */
    @Synchronized
    fun tryStart(now: Long = System.currentTimeMillis()): Boolean {
        if (!forceRefresh && !refreshAllowed && now - lastRefreshTime < MIN_INTERVAL_MILLIS) return false
        forceRefresh = false
        refreshAllowed = false
        lastRefreshTime = now
        return true
    }

    /** The API client that the widgets share. */
    fun getService(context: Context) = WidgetNetworkClient.getMempoolApi(context)
}
