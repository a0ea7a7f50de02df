// Stand-in for the Tor daemon (see README): a SOCKS5 proxy on localhost, at a port the run picks,
// that passes each connection on to the address asked for and counts the connections.
package stubs

import java.io.DataInputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

class TorProxyStub {
    private val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    val port get() = server.localPort
    val connections = AtomicInteger()

    fun start() = apply {
        thread(isDaemon = true) {
            while (!server.isClosed) {
                val client = runCatching { server.accept() }.getOrNull() ?: break
                thread(isDaemon = true) { runCatching { serve(client) }; client.close() }
            }
        }
    }

    private fun serve(client: Socket) {
        val input = DataInputStream(client.getInputStream())
        val output = client.getOutputStream()
        require(input.readByte() == 5.toByte())
        input.skipNBytes(input.readUnsignedByte().toLong())
        output.write(byteArrayOf(5, 0)) // no authentication
        if (input.read() != 5) return // a greeting only, as a status check sends
        val command = input.readByte()
        input.readByte()
        val host = when (input.readByte().toInt()) {
            1 -> InetAddress.getByAddress(ByteArray(4).also { input.readFully(it) }).hostAddress
            4 -> InetAddress.getByAddress(ByteArray(16).also { input.readFully(it) }).hostAddress
            else -> String(ByteArray(input.readUnsignedByte()).also { input.readFully(it) })
        }
        val port = input.readUnsignedShort()
        // Connects straight to the requested host, where the Tor daemon would route the connection
        // over the Tor network, so a .onion host can't be reached here and gets the
        // host-unreachable reply that Tor would not give.
        val target = runCatching { Socket(host, port) }.getOrNull()
        if (command != 1.toByte() || target == null) {
            output.write(byteArrayOf(5, 4, 0, 1, 0, 0, 0, 0, 0, 0)) // host unreachable
            return
        }
        connections.incrementAndGet()
        output.write(byteArrayOf(5, 0, 0, 1, 0, 0, 0, 0, 0, 0))
        target.use {
            val back = thread(isDaemon = true) { pipe(target.getInputStream(), output) }
            pipe(input, target.getOutputStream())
            back.join()
        }
    }

    private fun pipe(from: InputStream, to: OutputStream) {
        runCatching { from.copyTo(to) }
        runCatching { to.close() }
    }

    fun stop() = server.close()
}

fun main() {
    val proxy = TorProxyStub().start()
    println("Tor SOCKS5 stand-in at localhost:${proxy.port}")
    Thread.currentThread().join()
}
