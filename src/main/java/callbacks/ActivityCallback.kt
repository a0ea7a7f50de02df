package callbacks

import android.app.Activity

/** The back dispatcher's fallback when no callback handles back: kind 5 closes the activity. */
class ActivityCallback(private val kind: Int, private val activity: Activity) : Runnable {
    override fun run() = activity.finish()
}
