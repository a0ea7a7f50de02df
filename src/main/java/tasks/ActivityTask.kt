package tasks

import activitysupport.BackInvokerObserver
import androidx.activity.OnBackPressedDispatcher
import com.example.mempal.MainActivity

/** Kind 5: registers the back-invoker observer; posted to the main thread. */
class ActivityTask(private val kind: Int, private val activity: MainActivity, private val dispatcher: OnBackPressedDispatcher) : Runnable {
    override fun run() = activity.activityLifecycle.addObserver(BackInvokerObserver(dispatcher, activity))
}
