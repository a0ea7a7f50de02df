package com.example.mempal.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.blockheight.RefreshState
import com.example.mempal.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * A home-screen widget that fills [layout] from the server: on each system update, on the worker's
 * update action, and on a tap unless RefreshState holds it back; one update per widget id at a time.
 */
abstract class MempoolWidget(private val layout: Int) : AppWidgetProvider() {
    /** The update running for each widget id. */
    protected abstract val jobs: MutableMap<Int, Job>

    /** Fills [views] for widget [id] and pushes them to [manager]. */
    protected abstract suspend fun update(context: Context, manager: AppWidgetManager, id: Int, views: RemoteViews, scope: CoroutineScope)

    override fun onUpdate(context: Context, manager: AppWidgetManager, ids: IntArray) = ids.forEach { start(context, manager, it) }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action == ACTION_UPDATE_WIDGETS || intent.action == ACTION_REFRESH && RefreshState.tryStart()) {
            val manager = AppWidgetManager.getInstance(context)
            manager.getAppWidgetIds(ComponentName(context, javaClass)).forEach { start(context, manager, it) }
        }
    }

    private fun start(context: Context, manager: AppWidgetManager, id: Int) {
        synchronized(jobs) {
            if (jobs[id]?.isActive == true) return
            val views = RemoteViews(context.packageName, layout)
            val tap = Intent(context, javaClass).setAction(ACTION_REFRESH)
            views.setOnClickPendingIntent(R.id.widget_root, PendingIntent.getBroadcast(context, id, tap, PendingIntent.FLAG_IMMUTABLE))
            jobs[id] = scope.launch { update(context.applicationContext, manager, id, views, this) }
        }
    }

    companion object {
        const val ACTION_UPDATE_WIDGETS = "com.example.mempal.action.UPDATE_WIDGETS"
        const val ACTION_REFRESH = "com.example.mempal.action.REFRESH_WIDGETS"
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
