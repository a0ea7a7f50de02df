package tasks

import activitysupport.BackDispatcher
import activitysupport.BackInvokerObserver
import com.example.mempal.MainActivity

/** Kind 5: registers the back-invoker observer; posted to the main thread. */
class ActivityTask(private val kind: Int, private val activity: MainActivity, private val dispatcher: BackDispatcher) : Runnable {
    override fun run() = activity.activityLifecycle.addObserver(BackInvokerObserver(dispatcher, activity))
}
