/*
 * One Function0 whose switchId picks the activity-bound value to return: stored or factory values,
 * a SavedStateViewModelFactory, a fully-drawn report, a FullyDrawnReporter, or, for any other id,
 * a back-press dispatcher with an optional lifecycle observer.
 */
package app.ui

import activitysupport.BackInvokerObserver
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.activity.FullyDrawnReporter
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.SavedStateViewModelFactory
import callbacks.ActivityCallback
import com.example.mempal.MainActivity
import tasks.ActivityTask

class ActivityLambdas(
    private val activity: MainActivity,
    private val switchId: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (switchId) {
            0 -> {
                return activity.lazyStore.value
            }

            1 -> {
                return activity.storeValue()
            }

            2 -> {
                return activity.factoryValue()
            }

            3 -> {
                val application = activity.application
                // Null when there is no intent or the intent has no extras; in that case the
                // factory receives null.
                val extras = activity.intent?.extras
                return SavedStateViewModelFactory(application, activity, extras)
            }

            4 -> {
                activity.reportFullyDrawn()
                return Unit
            }

            5 -> {
                // The reporter's callback is case 4, so a report from it ends in
                // activity.reportFullyDrawn.
                val lambda = ActivityLambdas(activity, 4)
                return FullyDrawnReporter(activity.drawnExecutor) { lambda() }
            }

            else -> {
                val fallback = ActivityCallback(5, activity)
                val dispatcher = OnBackPressedDispatcher(fallback)

                // Below API 33 the dispatcher is returned with no observer added.
                if (Build.VERSION.SDK_INT >= 33) {
                    // The observer has to be registered on the main thread
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        // Off the main thread the task is posted and runs later, so the dispatcher
                        // can be returned before that work happens.
                        val lambda2 = ActivityTask(5, activity, dispatcher)
                        Handler(Looper.getMainLooper()).post(lambda2)
                    } else {
                        val lambda = BackInvokerObserver(dispatcher, activity)
                        activity.activityLifecycle.addObserver(lambda)
                    }
                }

                return dispatcher
            }
        }
    }
}
