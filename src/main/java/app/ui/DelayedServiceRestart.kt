/*
 * Waits one second, refreshes the view model, then calls ServiceToggle.toggle with false; only
 * exceptions from the toggle are caught and printed.
 */
package app.ui

import app.blockheight.ServiceToggle
import com.example.mempal.MainActivity
import kotlinx.coroutines.delay

suspend fun DelayedServiceRestart(activity: MainActivity) {
    delay(1000)

    MainActivity.viewModelOf(activity).refresh()
    try {
        ServiceToggle.toggle(activity.applicationContext, false)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
