package tor

import com.example.mempal.repository.SettingsRepository
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/** Ordinals matter: SettingsContentLambda 5 reads 1 as connecting and 2 as connected. */
enum class ConnectionStatus { DISCONNECTED, CONNECTING, CONNECTED }

/** Routes the app's calls through the Tor SOCKS proxy named in the settings, and tracks whether it is reached. */
object TorManager {
    val status = MutableStateFlow(ConnectionStatus.DISCONNECTED)

    private fun address(settings: SettingsRepository): InetSocketAddress {
        val (host, port) = settings.torProxy.split(":")
        return InetSocketAddress(host, port.toInt())
    }

    fun proxy(settings: SettingsRepository): Proxy =
        if (settings.torEnabled) Proxy(Proxy.Type.SOCKS, address(settings)) else Proxy.NO_PROXY

    /** With Tor on, greets the proxy in SOCKS5 and is connected when it answers; with Tor off, disconnected. */
    suspend fun connect(settings: SettingsRepository) {
        if (!settings.torEnabled) {
            status.value = ConnectionStatus.DISCONNECTED
            return
        }
        status.value = ConnectionStatus.CONNECTING
        val reached = withContext(Dispatchers.IO) {
            runCatching {
                Socket().use { s ->
                    s.connect(address(settings), 5000)
                    s.soTimeout = 5000
                    s.getOutputStream().write(byteArrayOf(5, 1, 0))
                    val reply = ByteArray(2)
                    s.getInputStream().read(reply) == 2 && reply[0] == 5.toByte() && reply[1] == 0.toByte()
                }
            }.getOrDefault(false)
        }
        status.value = if (reached) ConnectionStatus.CONNECTED else ConnectionStatus.DISCONNECTED
    }
}
