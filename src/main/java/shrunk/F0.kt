/*
 * Applies semantics to a modifier, passing the merge flag and property block unchanged.
 */
package F0

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics

object k_2 {
    fun a(m: Modifier, merge: Boolean, blk: SemanticsPropertyReceiver.() -> Unit) = m.semantics(merge, blk)
}
