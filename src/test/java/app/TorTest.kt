/*
 * Starts MainActivity with Tor enabled and the proxy setting pointing at a TorProxyStub port. It
 * checks that dashboard figures come through the proxy, shown by its connection count rising, and
 * that settings report "Tor Connected". With a port whose proxy is already stopped, it expects
 * error texts on the dashboard and block height widget, and "Tor Disconnected" in settings. A
 * third test saves another server's address in settings and expects the next refresh to show that
 * server's higher tip.
 */
package app

import com.example.mempal.MainActivity
import com.example.mempal.R
import com.example.mempal.widget.BlockHeightWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import stubs.MempoolServerStub
import stubs.TorProxyStub
import stubs.click
import stubs.placeWidget
import stubs.texts
import stubs.type
import stubs.waitFor
import stubs.widgetTexts

class TorTest : StubTest() {
    private fun startWithTor(proxyPort: Int) {
        settings.torEnabled = true
        settings.torProxy = "localhost:$proxyPort"
        Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @Test
    fun figuresComeThroughTheProxy() {
        val proxy = TorProxyStub().start()
        startWithTor(proxy.port)
        assertTrue(waitFor { "845,123" in texts() && "2.62 vMB" in texts() })
        assertTrue(proxy.connections.get() > 0)
        click("Settings")
        assertTrue(waitFor { "Tor Connected" in texts() })
        proxy.stop()
    }

    @Test
    fun aStoppedProxyShowsErrors() {
        // Starting and then stopping a proxy gives a port that nothing listens on.
        val port = TorProxyStub().run { stop(); port }
        startWithTor(port)
        assertTrue(waitFor { "Can't reach the server" in texts() })
        // An unreachable server leaves the block height widget showing "?" and an empty second
        // text.
        assertEquals(listOf("?", ""), widgetTexts(placeWidget(BlockHeightWidget::class.java, R.layout.block_height_widget, BlockHeightWidget.activeJobs).second))
        click("Settings")
        assertTrue(waitFor { "Tor Disconnected" in texts() })
    }

    @Test
    fun aSavedCustomAddressIsCalled() {
        // Mining once puts this server's tip at 845124, one above the default server's 845123, so
        // the shown height tells which server answered.
        val other = MempoolServerStub().start().apply { mine() }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(waitFor { "845,123" in texts() })
        click("Settings")
        type("Server Address", other.url)
        click("Save")
        click("Dashboard")
        waitFor(2) { false }
        // The refresh is called explicitly after the save and the wait, so the next figures are
        // fetched from the saved address.
        MainActivity.viewModelOf(activity).refresh()
        assertTrue(waitFor { "845,124" in texts() })
        other.stop()
    }
}
