/*
 * Exercises MainActivity under Robolectric against the stub server from StubTest, reading the
 * screen through the stubs helpers. Each test starts the activity and waits for block height
 * 845,123. The tests then check the dashboard figures, tab switching, refetching only while
 * resumed, and pull to refresh after a mined block.
 */
package app

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.platform.ComposeView
import com.example.mempal.MainActivity
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.click
import stubs.idle
import stubs.texts
import stubs.waitFor

/**
 * Tests run in name order, so a test that leaves a frame pending affects the one after it.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class MainScreenTest : StubTest() {
    /**
     * setup drives the activity through create, start and resume. If the height never appears, the
     * assertion message lists the texts seen.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().also {
        assertTrue(texts().toString(), waitFor { "845,123" in texts() })
    }

    @Test
    fun dashboardShowsTheServersFigures() {
        start()
        listOf("7 minutes since the last block", "High priority: 30 sat/vB", "Medium priority: 8 sat/vB", "Low priority: 4 sat/vB",
            "2.62 vMB", "2 blocks to clear", "8 unconfirmed transactions").forEach { assertTrue(it, waitFor { it in texts() }) }
    }

    @Test
    fun bottomBarSwitchesTabs() {
        start()
        click("Settings")
        assertTrue(waitFor { "Server Address" in texts() })
        assertFalse("845,123" in texts())
        click("Info")
        assertTrue(waitFor { "About" in texts() })
        click("Dashboard")
        assertTrue(waitFor { "845,123" in texts() })
    }

    @Test
    fun missingDataIsFetchedAgainOnlyWhileShown() {
        val screen = start()
        val mempool = MainActivity.viewModelOf(screen.get())
        val looper = shadowOf(Looper.getMainLooper())
        val block = server.mine()
        looper.idleFor(Duration.ofSeconds(2)) // DelayedServiceRestart's refresh brings the new block
        assertTrue(waitFor { mempool.blockTimestamp.value == block.timestamp })
        // While the activity is paused, the values cleared below must stay null through the waits.
        screen.pause()
        looper.idleFor(Duration.ofMillis(100)) // a frame hands the retries the new value
        mempool.feeRates.value = null
        mempool.blockTimestamp.value = null // a refresh sets it last, so its return shows the refresh has ended
        looper.idleFor(Duration.ofSeconds(4))
        assertFalse(waitFor(3) { mempool.feeRates.value != null })
        screen.resume()
        // After resuming, both values have to be fetched again.
        assertTrue(waitFor { mempool.feeRates.value != null && mempool.blockTimestamp.value != null })
    }

    @Test
    fun swipeDownAfterANewBlockShowsIt() {
        val activity = start().get()
        server.mine()
        // The ComposeView is the first child of the content frame.
        val view = activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 200f, y, 0))
            idle()
        }
        touch(MotionEvent.ACTION_DOWN, 300f)
        // Forty steps of 25 px drag from y 300 to 1300, a 1000 px pull down at x 200.
        for (i in 1..40) touch(MotionEvent.ACTION_MOVE, 300f + i * 25)
        touch(MotionEvent.ACTION_UP, 1300f)
        // 845,124 is the height after the block mined above.
        assertTrue(waitFor { "845,124" in texts() })
        waitFor(3) { false } // lets the indicator's animation end: a frame left pending stalls the next test
    }
}
