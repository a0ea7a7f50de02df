/*
 * Four home-screen widgets built on MempoolWidget, each with a companion map of running jobs that
 * the base class checks before it starts an update for a widget id. Two hand the work to
 * WidgetUpdater and FeeRatesWidgetUpdate; the combined and mempool-size widgets fetch through
 * WidgetNetworkClient themselves, write "?" for whatever fails, push the views and drop their map
 * entry. mempoolTexts turns one mempool reading into the size and clear-time lines.
 */
package com.example.mempal.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import app.blockheight.BlockHashRequest
import app.blockheight.BlockHeightRequest
import app.blockheight.FeeRatesRequest
import app.blockheight.FeeRatesWidgetUpdate
import app.blockheight.MempoolInfoRequest
import app.blockheight.MempoolSizeRequest
import app.blockheight.WidgetUpdater
import com.example.mempal.R
import com.example.mempal.api.FeeRates
import com.example.mempal.api.MempoolInfo
import com.example.mempal.api.WidgetNetworkClient
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async

/** Block height and the time since the last block. */
class BlockHeightWidget : MempoolWidget(R.layout.block_height_widget) {
    /**
     * A companion map, so it outlives each receiver instance and is shared by every broadcast to
     * this provider.
     */
    override val jobs get() = activeJobs

    /**
     * Passes the launched job's scope on, so the updater's work belongs to that job.
     */
    override suspend fun update(context: Context, manager: AppWidgetManager, id: Int, views: RemoteViews, scope: CoroutineScope) =
        WidgetUpdater(id, context, this, views, manager).update(scope)

    companion object {
        val activeJobs = ConcurrentHashMap<Int, Job>()
    }
}

/** The recommended fee rates. */
class FeeRatesWidget : MempoolWidget(R.layout.fee_rates_widget) {
    override val jobs get() = activeUpdates

    override suspend fun update(context: Context, manager: AppWidgetManager, id: Int, views: RemoteViews, scope: CoroutineScope) =
        FeeRatesWidgetUpdate(id, context, this, views, manager).also { it.scope = scope }.run()

    fun setErrorState(views: RemoteViews) = listOf(R.id.fees_high, R.id.fees_medium, R.id.fees_low).forEach { views.setTextViewText(it, "?") }

    companion object {
        val activeUpdates = ConcurrentHashMap<Int, Job>()
    }
}

/** mempool size in vMB and the blocks it takes to clear. */
internal fun mempoolTexts(info: MempoolInfo): Pair<String, String> {
    // With a vsize of 4,200,000, 4.2 / 1.5 = 2.8 rounds up to 3 blocks beside "4.20 vMB"; a vsize
    // of 0 gives "0 blocks".
    val blocks = ceil(info.vsize / 1_000_000.0 / 1.5).toInt()
    // Locale.US keeps the decimal point a dot on every device.
    return String.format(Locale.US, "%.2f vMB", info.vsize / 1_000_000.0) to "$blocks ${if (blocks == 1) "block" else "blocks"} to clear"
}

/** Block height, fee rates and mempool size together; "?" for what can't be had. */
class CombinedStatsWidget : MempoolWidget(R.layout.combined_stats_widget) {
    override val jobs get() = activeJobs

    override suspend fun update(context: Context, manager: AppWidgetManager, id: Int, views: RemoteViews, scope: CoroutineScope) {
        val api = WidgetNetworkClient.getMempoolApi(context)
        // The four requests run at once as children of the update's job and are awaited below.
        val height = scope.async { BlockHeightRequest(api, id).fetch() }
        val hash = scope.async { BlockHashRequest(api, id).fetch() }
        val fees = scope.async { FeeRatesRequest(api, id).fetch() }
        val mempool = scope.async { MempoolInfoRequest(api, id).fetch() }
        val h = height.await()?.takeIf { it.isSuccessful }?.body()
        // The age needs a second call with the latest hash; any failure there drops only the age
        // suffix, not the height.
        val time = hash.await()?.takeIf { it.isSuccessful }?.body()?.let { runCatching { api.getBlockInfo(it as String).body() }.getOrNull() }
        // A height of 850123 and a block 750 seconds old give "850,123 · 12 min ago", since the
        // minutes use whole-number division.
        views.setTextViewText(R.id.block_height_text,
            if (h == null) "?" else String.format(Locale.US, "%,d", h) + (time?.let { " · ${(System.currentTimeMillis() / 1000 - it.timestamp) / 60} min ago" } ?: ""))
        val f = fees.await()?.takeIf { it.isSuccessful }?.body() as FeeRates?
        views.setTextViewText(R.id.fees_high, f?.let { "High: ${it.fastestFee} sat/vB" } ?: "?")
        views.setTextViewText(R.id.fees_medium, f?.let { "Medium: ${it.halfHourFee} sat/vB" } ?: "?")
        views.setTextViewText(R.id.fees_low, f?.let { "Low: ${it.hourFee} sat/vB" } ?: "?")
        val m = mempool.await()?.takeIf { it.isSuccessful }?.body() as MempoolInfo?
        views.setTextViewText(R.id.mempool_size_text, m?.let { mempoolTexts(it).first } ?: "?")
        // The views are pushed once, after every field is set.
        manager.updateAppWidget(id, views)
        // Frees the id; start also lets a new update through once this job is no longer active.
        activeJobs.remove(id)
    }

    companion object {
        val activeJobs = ConcurrentHashMap<Int, Job>()
    }
}

/** The mempool's size and the blocks it takes to clear. */
class MempoolSizeWidget : MempoolWidget(R.layout.mempool_size_widget) {
    override val jobs get() = activeJobs

    override suspend fun update(context: Context, manager: AppWidgetManager, id: Int, views: RemoteViews, scope: CoroutineScope) {
        val response = MempoolSizeRequest(WidgetNetworkClient.getMempoolApi(context), id).fetch()
        // A missing or failed reading shows "?" with an empty second line.
        val texts = (response?.takeIf { it.isSuccessful }?.body() as MempoolInfo?)?.let(::mempoolTexts) ?: ("?" to "")
        views.setTextViewText(R.id.mempool_size_text, texts.first)
        views.setTextViewText(R.id.mempool_blocks_text, texts.second)
        manager.updateAppWidget(id, views)
        activeJobs.remove(id)
    }

    companion object {
        val activeJobs = ConcurrentHashMap<Int, Job>()
    }
}
