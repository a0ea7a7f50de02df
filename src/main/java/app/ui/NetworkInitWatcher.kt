/*
 * Collects NetworkClient.isInitialized(), handing each value to a StateCollector built with 3.
 */
package app.ui

import com.example.mempal.MainActivity
import com.example.mempal.api.NetworkClient

suspend fun NetworkInitWatcher(activity: MainActivity) {
    val flow = NetworkClient.isInitialized()

    val collector = StateCollector(activity, 3)
    flow.collect(collector)
}
