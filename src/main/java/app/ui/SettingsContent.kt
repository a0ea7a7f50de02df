@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.example.mempal.MainActivity
import mempool.MempoolController

/** The main screen for [controller], in compiled form: the scaffold with its three tabs. */
fun SettingsContent(controller: MempoolController, composer: Composer, changed: Int) = invokeComposable(composer) {
    val activity = LocalContext.current as MainActivity
    val tab = remember { mutableIntStateOf(0) }
    AppScaffold(tab, controller.refreshing, rememberCoroutineScope(), controller, activity.pollingEnabled, activity)
    ResetFlagAfterDelay(controller.refreshing)
}
