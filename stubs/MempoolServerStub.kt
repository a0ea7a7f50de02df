// Stand-in for the mempool REST server (see README): answers the endpoints that MempoolApi calls by
// computing them from the small chain and mempool in stubs/chain.json, on localhost at a port the
// run picks. POST /stub/mine mines a block from the best-paying mempool transactions;
// POST /stub/status/N makes every API call answer status N (0 goes back to normal answers).
package stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest

class MempoolServerStub(dataFile: File = File("stubs/chain.json")) {
    class Tx(val txid: String, val vsize: Int, val fee: Long) {
        val rate get() = fee.toDouble() / vsize
    }

    class Block(val hash: String, val height: Int, val timestamp: Long, val txids: List<String>)

    private val data = Gson().fromJson(dataFile.readText(), JsonObject::class.java)
    private val blockVsize = data["blockVsize"].asInt
    private val now get() = System.currentTimeMillis() / 1000
    val blocks = data["blocks"].asJsonArray.map { it.asJsonObject }.map {
        Block(it["hash"].asString, it["height"].asInt, now - it["secondsAgo"].asLong, it["txids"].asJsonArray.map { t -> t.asString })
    }.toMutableList()
    val mempool = data["mempool"].asJsonArray.map { Gson().fromJson(it, Tx::class.java) }.toMutableList()
    var failWith = 0
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val port get() = server.address.port
    val url get() = "http://localhost:$port/"

    /** The mempool in the order a miner fills blocks: best fee rate first. */
    private fun queue() = mempool.sortedByDescending { it.rate }

    /** The next [count] blocks' transactions, each block at most blockVsize. */
    private fun projectedBlocks(count: Int): List<List<Tx>> {
        val result = mutableListOf(mutableListOf<Tx>())
        var used = 0
        for (tx in queue()) {
            if (used + tx.vsize > blockVsize && result.last().isNotEmpty()) {
                if (result.size == count) break
                result += mutableListOf<Tx>()
                used = 0
            }
            result.last() += tx
            used += tx.vsize
        }
        return result
    }

    /** Median fee rate of each of the next three blocks, rounded up; 1 sat/vB where a block is empty. */
    fun recommendedFees(): Map<String, Int> {
        val rates = projectedBlocks(3).map { b -> b.map { it.rate }.sorted().let { if (it.isEmpty()) 1.0 else it[it.size / 2] } }
        fun rate(i: Int) = Math.ceil(rates.getOrElse(i) { 1.0 }).toInt().coerceAtLeast(1)
        // economyFee and minimumFee are fixed at 1 here, whereas mempool.space derives them from
        // its mempool; only the first three follow the projected blocks.
        return mapOf("fastestFee" to rate(0), "halfHourFee" to rate(1), "hourFee" to rate(2), "economyFee" to 1, "minimumFee" to 1)
    }

    @Synchronized
    fun mine(): Block {
        val txs = projectedBlocks(1).first()
        mempool -= txs.toSet()
        val height = blocks.last().height + 1
        val hash = MessageDigest.getInstance("SHA-256").digest("${blocks.last().hash}$height${txs.map { it.txid }}".toByteArray())
            .joinToString("") { "%02x".format(it) }
        return Block(hash, height, now, txs.map { it.txid }).also { blocks += it }
    }

    @Synchronized
    private fun answer(method: String, path: String): Pair<Int, Any> {
        val tip = blocks.last()
        when {
            method == "POST" && path == "/stub/mine" -> return 200 to mine().height
            method == "POST" && path.startsWith("/stub/status/") -> { failWith = path.substringAfterLast('/').toInt(); return 200 to failWith }
            failWith != 0 -> return failWith to "Stub error $failWith"
        }
        val parts = path.removePrefix("/api/").split('/')
        return when {
            path == "/api/blocks/tip/height" -> 200 to tip.height
            path == "/api/blocks/tip/hash" -> 200 to tip.hash
            parts[0] == "block" && parts.size == 2 -> blocks.find { it.hash == parts[1] }
                ?.let { 200 to mapOf("id" to it.hash, "height" to it.height, "timestamp" to it.timestamp, "tx_count" to it.txids.size) }
                ?: (404 to "Block not found")
            path == "/api/v1/fees/recommended" -> 200 to recommendedFees()
            // Only count, vsize and total_fee are given; mempool.space's /api/mempool also returns
            // a fee_histogram.
            path == "/api/mempool" -> 200 to mapOf("count" to mempool.size, "vsize" to mempool.sumOf { it.vsize }, "total_fee" to mempool.sumOf { it.fee })
            parts[0] == "tx" && parts.size == 3 && parts[2] == "status" -> {
                val block = blocks.find { parts[1] in it.txids }
                when {
                    block != null -> 200 to mapOf("confirmed" to true, "block_height" to block.height, "block_hash" to block.hash, "block_time" to block.timestamp)
                    mempool.any { it.txid == parts[1] } -> 200 to mapOf("confirmed" to false)
                    else -> 404 to "Transaction not found"
                }
            }
            else -> 404 to "Not found"
        }
    }

    fun start() = apply {
        server.createContext("/") { ex ->
            val (status, body) = answer(ex.requestMethod, ex.requestURI.path)
            val bytes = (if (body is String) body else Gson().toJson(body)).toByteArray()
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    fun stop() = server.stop(0)
}

fun main() {
    val stub = MempoolServerStub().start()
    println("Mempool server stand-in at ${stub.url} (POST ${stub.url}stub/mine mines a block)")
}
