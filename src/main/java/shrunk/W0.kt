package W0

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.dialog

object c_2 {
    val d: SemanticsPropertyReceiver.() -> Unit = { dialog() }
}

/** Read and not used by its caller. */
object m_2 {
    val a = androidx.compose.ui.window.DialogProperties()
}
