// androidx.compose.ui.platform under the shrinker's names.
package z0

import androidx.compose.runtime.snapshots.SnapshotStateObserver

typealias a_2 = androidx.compose.ui.platform.AbstractComposeView

/** An owner with the snapshot observer that runs node draws while recording their reads. */
class u_2 {
    private val observer = SnapshotStateObserver { it() }.also { it.start() }
    fun getSnapshotObserver() = observer
}
