package app

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.example.mempal.widget.WidgetUpdateWorker
import java.util.concurrent.TimeUnit

object WidgetRefresher {
    /** Has every placed widget updated now, through WidgetUpdateWorker. */
    fun refreshWidgets(context: Context) {
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(WidgetUpdateWorker::class.java))
    }

    /** Updates the widgets every [minutes] (WorkManager's shortest period is 15). */
    fun schedule(context: Context, minutes: Long) {
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "widget_updates", ExistingPeriodicWorkPolicy.UPDATE,
            PeriodicWorkRequest.Builder(WidgetUpdateWorker::class.java, minutes, TimeUnit.MINUTES).build(),
        )
    }
}
