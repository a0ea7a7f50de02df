package activitysupport

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

typealias BackDispatcher = androidx.activity.OnBackPressedDispatcher
typealias DrawnReporter = androidx.activity.FullyDrawnReporter

/** A fully-drawn reporter that runs [report] on [executor] once every reporter is done. */
fun DrawnReporter(executor: java.util.concurrent.Executor, report: () -> Any?) = DrawnReporter(executor) { report(); Unit }

/** Hands the activity's back-invoked dispatcher to [dispatcher] once the activity is created (SDK 33+). */
class BackInvokerObserver(private val dispatcher: BackDispatcher, private val activity: ComponentActivity) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) dispatcher.setOnBackInvokedDispatcher(activity.onBackInvokedDispatcher)
    }
}
