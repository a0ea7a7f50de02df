/*
 * Places each of the four app widgets through the stubs helpers and reads their text views. Each
 * is checked once with the server answering and once after it stops, when "?" or empty fallbacks
 * are expected. Two further tests place every widget, mine a block and expect each to show the new
 * figures. The first runs WidgetUpdateWorker directly, and the second sends a connectivity
 * broadcast going offline and back online. The widgets list pairs each provider class with its
 * layout and its activeJobs or activeUpdates collection, all passed on to placeWidget.
 */
package app

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.example.mempal.R
import com.example.mempal.widget.BlockHeightWidget
import com.example.mempal.widget.CombinedStatsWidget
import com.example.mempal.widget.FeeRatesWidget
import com.example.mempal.widget.MempoolSizeWidget
import com.example.mempal.widget.WidgetUpdateWorker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import stubs.idle
import stubs.placeWidget
import stubs.waitFor
import stubs.widgetTexts

class WidgetTest : StubTest() {
    /**
     * Order matters: placeTwice takes an index into this list, and the expected list at 554
     * follows the same order.
     */
    private val widgets = listOf(
        Triple(BlockHeightWidget::class.java, R.layout.block_height_widget, BlockHeightWidget.activeJobs),
        Triple(FeeRatesWidget::class.java, R.layout.fee_rates_widget, FeeRatesWidget.activeUpdates),
        Triple(CombinedStatsWidget::class.java, R.layout.combined_stats_widget, CombinedStatsWidget.activeJobs),
        Triple(MempoolSizeWidget::class.java, R.layout.mempool_size_widget, MempoolSizeWidget.activeJobs),
    )

    /** Places the widget while the server answers, then again after it stops; gives both texts. */
    private fun placeTwice(index: Int): Pair<List<String>, List<String>> {
        val (provider, layout, jobs) = widgets[index]
        val shown = widgetTexts(placeWidget(provider, layout, jobs).second)
        // The first placement uses live answers; the second runs after the stop, so it shows what
        // each widget displays when fetches fail.
        server.stop()
        return shown to widgetTexts(placeWidget(provider, layout, jobs).second)
    }

    @Test
    fun blockHeightWidget() = assertEquals(listOf("845,123", "7 minutes ago") to listOf("?", ""), placeTwice(0))

    @Test
    fun feeRatesWidget() = assertEquals(listOf("30", "8", "4") to listOf("?", "?", "?"), placeTwice(1))

    @Test
    fun combinedStatsWidget() = assertEquals(
        listOf("845,123 · 7 min ago", "High: 30 sat/vB", "Medium: 8 sat/vB", "Low: 4 sat/vB", "2.62 vMB") to List(5) { "?" }, placeTwice(2))

    @Test
    fun mempoolSizeWidget() = assertEquals(listOf("2.62 vMB", "2 blocks to clear") to listOf("?", ""), placeTwice(3))

    /** Places every widget, mines a block, runs [refresh] and checks that each widget shows the change. */
    private fun everyWidgetUpdates(refresh: () -> Unit) {
        val placed = widgets.map { (provider, layout, jobs) -> placeWidget(provider, layout, jobs) }
        server.mine()
        refresh()
        val manager = shadowOf(AppWidgetManager.getInstance(app))
        // substringBefore(" ·") cuts the combined widget's "845,124 · N min ago" down to the
        // height; texts without " ·" stay whole.
        fun shown() = placed.map { (id, _) -> widgetTexts(manager.getViewFor(id))[0].substringBefore(" ·") }
        // The mined block takes the best-paying transactions, so the tip becomes 845,124 and the
        // mempool drops by 1 vMB, 2.62 to 1.62. The former second block, with median 8 sat/vB, now
        // comes first, so 8 is the new top rate.
        val expected = listOf("845,124", "8", "845,124", "1.62 vMB")
        waitFor { shown() == expected }
        // The assertion after the wait reports the actual texts if the widgets never caught up.
        assertEquals(expected, shown())
    }

    @Test
    fun workerUpdatesEachPlacedWidget() = everyWidgetUpdates {
        val worker = TestListenableWorkerBuilder<WidgetUpdateWorker>(app).build()
        // The worker is run directly and must report success after updating every placed widget.
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
    }

    @Test
    fun comingBackOnlineUpdatesTheWidgets() = everyWidgetUpdates {
        // A SynchronousExecutor runs work as soon as it is enqueued, so updates triggered by the
        // broadcast finish before the texts are read.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        fun network(state: NetworkInfo.State) {
            connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state))
            app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            idle()
        }
        // Going offline first makes the second call a return online, which is the change expected
        // to update the widgets.
        network(NetworkInfo.State.DISCONNECTED)
        network(NetworkInfo.State.CONNECTED)
    }
}
