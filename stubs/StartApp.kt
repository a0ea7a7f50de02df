// The README's start command: runs the app under Robolectric, its host here, pointed at the mempool
// server stand-in through the app's own server address setting. It shows the dashboard, taps each
// tab, places one of each widget, saves screenshots under target/ and prints what the widgets show.
package stubs

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.example.mempal.MainActivity
import com.example.mempal.R
import com.example.mempal.repository.SettingsRepository
import com.example.mempal.widget.BlockHeightWidget
import com.example.mempal.widget.CombinedStatsWidget
import com.example.mempal.widget.FeeRatesWidget
import com.example.mempal.widget.MempoolSizeWidget
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock

/**
 * Moves the clock on by a frame and runs the main looper's due tasks. An open popup asks for frames
 * without end, each of which moves the clock, so no more than a bounded number of tasks are run.
 */
fun idle() {
    val looper = shadowOf(Looper.getMainLooper())
    ShadowSystemClock.advanceBy(Duration.ofMillis(20))
    var tasks = 0
    while (!looper.isIdle && tasks++ < 2000) looper.runOneTask()
}

/** Runs the main looper until [done] holds, for at most [seconds]. */
fun waitFor(seconds: Int = 15, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < end) {
        idle()
        if (done()) return true
        Thread.sleep(50)
    }
    return false
}

private fun composeRoots(v: View): List<RootForTest> = when (v) {
    is RootForTest -> listOf(v)
    is ViewGroup -> (0 until v.childCount).flatMap { composeRoots(v.getChildAt(it)) }
    else -> emptyList()
}

private fun allNodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { allNodes(it) }

/** Every Compose node in this test's windows (the activity's, popups, dialogs), merged as a user meets them. */
fun nodes() = WindowManagerGlobal.getInstance().let { g -> g.viewRootNames.map { g.getRootView(it) } }
    .filter { it.context.applicationContext === RuntimeEnvironment.getApplication() }
    .flatMap { composeRoots(it) }.flatMap { allNodes(it.semanticsOwner.rootSemanticsNode) }

fun texts() = nodes().flatMap { n ->
    (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
        listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)
}

fun node(text: String) = nodes().first { n ->
    n.config.getOrNull(SemanticsProperties.Text)?.any { text in it.text } == true ||
        n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true
}

fun click(text: String) = click(node(text))

fun click(node: SemanticsNode) {
    check(node.config[SemanticsActions.OnClick].action!!.invoke())
    idle()
}

/** Replaces the text of the field labelled [label], as typing does. */
fun type(label: String, text: String) {
    node(label).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    idle()
}

fun screenshot(view: View, name: String) {
    val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** Places a widget of [provider] and waits for its update; returns its texts. */
fun placeWidget(provider: Class<out AppWidgetProvider>, layout: Int, jobs: Map<Int, *>): Pair<Int, View> {
    val manager = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))
    val id = manager.createWidget(provider, layout)
    waitFor { jobs.isEmpty() }
    return id to manager.getViewFor(id)
}

fun widgetTexts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { widgetTexts(view.getChildAt(it)) }
    else -> emptyList()
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class StartApp {
    @Test
    fun run() {
        val server = MempoolServerStub().start()
        SettingsRepository.getInstance(RuntimeEnvironment.getApplication()).serverAddress = server.url
        println("Mempool server stand-in at ${server.url}")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { MainActivity.viewModelOf(activity).blockHeight.value != null }
        waitFor(2) { false }
        val root = activity.window.decorView.rootView
        screenshot(root, "screen-dashboard")
        println("Dashboard: ${texts()}")
        for (tab in listOf("Settings", "Info")) {
            click(tab)
            waitFor(1) { false }
            screenshot(root, "screen-${tab.lowercase()}")
            println("$tab tab: ${texts()}")
        }
        for ((provider, layout, jobs) in listOf(
            Triple(BlockHeightWidget::class.java, R.layout.block_height_widget, BlockHeightWidget.activeJobs),
            Triple(FeeRatesWidget::class.java, R.layout.fee_rates_widget, FeeRatesWidget.activeUpdates),
            Triple(CombinedStatsWidget::class.java, R.layout.combined_stats_widget, CombinedStatsWidget.activeJobs),
            Triple(MempoolSizeWidget::class.java, R.layout.mempool_size_widget, MempoolSizeWidget.activeJobs),
        )) {
            val (_, view) = placeWidget(provider, layout, jobs)
            view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, 400, 240)
            screenshot(view, "widget-${provider.simpleName}")
            println("${provider.simpleName}: ${widgetTexts(view)}")
        }
        server.stop()
    }
}
