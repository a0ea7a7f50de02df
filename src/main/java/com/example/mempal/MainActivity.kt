package com.example.mempal

import android.os.Bundle
import shrunk.fn
import androidx.activity.ComponentActivity
import androidx.activity.FullyDrawnReporter
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import app.ui.ActivityContent
import app.ui.ActivityLambdas
import app.ui.ActivityStateWatcher
import app.ui.DelayedServiceRestart
import app.ui.NetworkInitWatcher
import com.example.mempal.api.NetworkClient
import com.example.mempal.repository.SettingsRepository
import java.util.concurrent.Executor
import kotlinx.coroutines.launch
import mempool.MempoolController

@Suppress("UNCHECKED_CAST")
class MainActivity : ComponentActivity() {
    val lazyStore: Lazy<MempoolController> =
        ViewModelLazy(MempoolController::class, ActivityLambdas(this, 1) as () -> ViewModelStore, ActivityLambdas(this, 2) as () -> ViewModelProvider.Factory)
    val drawnExecutor = Executor { it.run() }
    val drawnReporter by lazy { ActivityLambdas(this, 5)() as FullyDrawnReporter }
    val backDispatcher by lazy { ActivityLambdas(this, 6)() as OnBackPressedDispatcher }
    val activityLifecycle get() = lifecycle
    val settings by lazy { SettingsRepository.getInstance(this) }

    /** 0 once the network client is ready; NetworkPollLoop loads the data then. */
    val networkStage = mutableIntStateOf(1)

    /** Polling and retries run while the activity is in the foreground. */
    val pollingEnabled = mutableStateOf(false)

    fun storeValue() = viewModelStore

    fun factoryValue() = ActivityLambdas(this, 3)() as ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        drawnReporter.addReporter()
        setContent(content = ActivityContent(this, 1).fn<@androidx.compose.runtime.Composable () -> Unit>())
        lifecycleScope.launch { NetworkClient.initialize(this@MainActivity) }
        lifecycleScope.launch { NetworkInitWatcher(this@MainActivity) }
        lifecycleScope.launch { ActivityStateWatcher(this@MainActivity) }
        lifecycleScope.launch { DelayedServiceRestart(this@MainActivity) }
    }

    @Deprecated("Back goes through backDispatcher, whose fallback closes the activity")
    override fun onBackPressed() = backDispatcher.onBackPressed()

    override fun onResume() {
        super.onResume()
        pollingEnabled.value = true
    }

    override fun onPause() {
        pollingEnabled.value = false
        super.onPause()
    }

    companion object {
        fun viewModelOf(activity: MainActivity) = ActivityLambdas(activity, 0)() as MempoolController
    }
}
