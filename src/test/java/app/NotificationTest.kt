/*
 * Checks that NotificationService posts a notification for a new block, a confirmed transaction
 * and a reached target height, each only once the stub server has mined a block. Each test enables
 * one setting, obtains the service that ServiceToggle asks to start, and runs the matching check
 * once before mining, expecting nothing posted. It then mines and runs the check again. Posted
 * notifications are read back from the shadow NotificationManager as "title: text" strings. Two
 * tests also open MainActivity and read which service start or stop it requested, expecting the
 * service started while new-block alerts are on and stopped once confirmation alerts have switched
 * themselves off.
 */
package app

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.blockheight.ServiceToggle
import com.example.mempal.MainActivity
import com.example.mempal.service.NotificationService
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class NotificationTest : StubTest() {
    /** The service as ServiceToggle starts it; its checks are run here one at a time. */
    private fun service(): NotificationService {
        // Robolectric records the start request but does not run the service, so the intent is
        // taken from the shadow application and the service is built from it; the assertion also
        // proves the toggle targeted NotificationService.
        ServiceToggle.toggle(app, true)
        val intent = shadowOf(app).nextStartedService
        assertEquals(NotificationService::class.java.name, intent.component!!.className)
        return Robolectric.buildService(NotificationService::class.java, intent).create().get()
    }

    /** Opens the app and lets its start-up step run; returns the service start and stop that it asked for. */
    private fun openApp(): Pair<Intent?, Intent?> {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Advances the main looper clock by 1.1 s so that work the activity posted with a delay up
        // to that long runs before the service requests are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        return shadowOf(app).nextStartedService to shadowOf(app).nextStoppedService
    }

    /**
     * The two extras keys are the platform's EXTRA_TITLE and EXTRA_TEXT, joined here as "title:
     * text" so one string compares a whole notification.
     */
    private fun posted() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        .allNotifications.map { it.extras.getString("android.title") + ": " + it.extras.getString("android.text") }

    @Test
    fun newBlockIsNotified() = runBlocking {
        settings.newBlockEnabled = true
        val (started, stopped) = openApp()
        assertEquals(NotificationService::class.java.name, started?.component?.className)
        assertNull(stopped)
        val service = service()
        // The tip is still 845123 here, so this first check must post nothing; only after
        // server.mine() does height 845124 appear.
        service.checkNewBlock()
        assertTrue(posted().isEmpty())
        server.mine()
        service.checkNewBlock()
        assertEquals(listOf("New block mined: Block 845124 was mined"), posted())
    }

    @Test
    fun confirmationIsNotified() = runBlocking {
        settings.confirmationEnabled = true
        // The stub fills a mined block from the highest fee rate down, so the best-paying mempool
        // transaction is sure to be in block 845124 and confirmed by the next mine().
        settings.transactionId = server.mempool.maxBy { it.rate }.txid
        val service = service()
        service.checkConfirmation()
        assertTrue(posted().isEmpty())
        server.mine()
        service.checkConfirmation()
        assertEquals(listOf("Transaction confirmed: ${settings.transactionId} was confirmed in block 845124"), posted())
        // Confirmation alerts switch themselves off after notifying, so opening the app now
        // requests a stop of the service and no start.
        assertFalse(settings.confirmationEnabled)
        val (started, stopped) = openApp()
        assertNull(started)
        assertEquals(NotificationService::class.java.name, stopped?.component?.className)
    }

    @Test
    fun targetHeightIsNotified() = runBlocking {
        settings.specificBlockEnabled = true
        // Target 845124 is one above the tip, so it is unmet before mining and met right after;
        // the setting is then expected to turn off.
        settings.targetHeight = 845124
        val service = service()
        service.checkTargetHeight()
        assertTrue(posted().isEmpty())
        server.mine()
        service.checkTargetHeight()
        assertEquals(listOf("Target block height reached: Block 845124 has been mined"), posted())
        assertFalse(settings.specificBlockEnabled)
    }
}
