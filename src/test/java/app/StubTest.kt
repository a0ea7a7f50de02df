package app

import com.example.mempal.api.WidgetNetworkClient
import com.example.mempal.repository.SettingsRepository
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.MempoolServerStub

/** Runs each test against a fresh mempool server stand-in, named in the app's server address setting. */
@RunWith(RobolectricTestRunner::class)
abstract class StubTest {
    lateinit var server: MempoolServerStub
    val app get() = RuntimeEnvironment.getApplication()
    val settings get() = SettingsRepository.getInstance(app)

    @Before
    fun startServer() {
        server = MempoolServerStub().start()
        settings.serverAddress = server.url
        WidgetNetworkClient.resetCache()
    }

    @After
    fun stopServer() = server.stop()
}
