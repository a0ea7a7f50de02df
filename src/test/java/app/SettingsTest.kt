/*
 * Drives the settings screen of MainActivity through its visible labels and the order of its
 * switches, then checks what SettingsRepository holds. The stubs helpers click by text, type into
 * labelled fields and poll the visible texts. The tests cover settings surviving activity
 * recreation and showing again, a cleared interval being stored as 0, and the server address
 * check, where only a valid, non-default address saved with Save is stored.
 */
package app

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.example.mempal.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import stubs.click
import stubs.type
import stubs.nodes
import stubs.texts
import stubs.waitFor

class SettingsTest : StubTest() {
    private fun openSettings() = Robolectric.buildActivity(MainActivity::class.java).setup().also {
        click("Settings")
        assertTrue(texts().toString(), waitFor { "Server Address" in texts() })
    }

    /**
     * Switches are found by their ToggleableState semantics and indexed in screen order; the tests
     * treat 0 as new block, 1 as target height, 2 as confirmation and 3 as Tor.
     */
    private fun switches(): List<SemanticsNode> = nodes().filter { SemanticsProperties.ToggleableState in it.config }

    @Test
    fun eachSettingIsKeptAcrossRecreation() {
        val controller = openSettings()
        click(switches()[0])
        // Clearing the field stores 0 at once, without Save; the next line then replaces it with
        // 7.
        type("Check Interval (minutes)", "")
        assertEquals(0, settings.newBlockInterval)
        type("Check Interval (minutes)", "7")
        click(switches()[1])
        assertTrue(waitFor { "Target Block Height" in texts() })
        type("Target Block Height", "845130")
        click(switches()[2])
        assertTrue(waitFor { "Transaction ID" in texts() })
        type("Transaction ID", "abc")
        type("Update frequency (hours)", "12")
        // Tapping the current "30 minutes" choice opens the list, and picking "15 minutes" is
        // expected to store widgetInterval as 15L.
        click("30 minutes")
        assertTrue(waitFor { "15 minutes" in texts() })
        click("15 minutes")
        type("Server Address", server.url + "api/")
        // Only the server address waits for Save; the other values asserted below are stored as
        // they are typed or toggled.
        click("Save")
        click(switches()[3])
        controller.recreate()
        // The condition never holds, so this simply waits out waitFor's whole bound, giving the
        // recreated activity time before settings are read.
        waitFor(2) { false }
        with(settings) {
            // Expected values line up one to one with the properties listed on the next lines.
            assertEquals(listOf(true, 7, true, 845130, true, "abc", 12, 15L, server.url + "api/", true),
                listOf(newBlockEnabled, newBlockInterval, specificBlockEnabled, targetHeight, confirmationEnabled, transactionId,
                    updateFrequency, widgetInterval, serverAddress, torEnabled))
        }
        click("Settings")
        // Reopening settings after recreation must show the stored widget interval and transaction
        // ID.
        assertTrue(waitFor { "15 minutes" in texts() && "abc" in texts() })
    }

    @Test
    fun confirmationIntervalCanBeCleared() {
        openSettings()
        click(switches()[2])
        assertTrue(waitFor { "Transaction ID" in texts() })
        type("Check Interval (minutes)", "")
        assertEquals(0, settings.confirmationInterval)
    }

    @Test
    fun serverAddressNeedsAScheme() {
        openSettings()
        type("Server Address", "localhost:3006")
        assertTrue(waitFor { "URL must start with http:// or https://" in texts() })
        type("Server Address", "https://mempool.space/api")
        assertTrue(waitFor { "Use default server option instead" in texts() })
        // Save leaves the address at the stub URL set before the test, so neither rejected entry
        // reached the settings.
        click("Save")
        assertEquals(server.url, settings.serverAddress)
    }
}
