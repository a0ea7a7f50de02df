/*
 * Feeds each hasLatestBlock value from the activity's view model into a StateCollector built with
 * 4.
 */
package app.ui

import com.example.mempal.MainActivity

suspend fun ActivityStateWatcher(activity: MainActivity) {
    val hasLatestBlock = MainActivity.viewModelOf(activity).hasLatestBlock
    val collector = StateCollector(activity, 4)
    hasLatestBlock.collect(collector)
}
