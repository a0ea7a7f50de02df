/*
 * Runs each of the eight fetch and request classes once against the stub server, through the API
 * that NetworkClient builds from the settings. It compares the response bodies with the server's
 * figures, expects null from every fetch when the server is stopped, and expects every call to
 * carry the error status when the server is told to fail.
 */
package app

import app.blockheight.BlockHashRequest
import app.blockheight.BlockHeightFetcher
import app.blockheight.BlockHeightRequest
import app.blockheight.FeeRatesRequest
import app.blockheight.FeeRatesWidgetRequest
import app.blockheight.LatestHashFetcher
import app.blockheight.MempoolInfoRequest
import app.blockheight.MempoolSizeRequest
import com.example.mempal.api.FeeRates
import com.example.mempal.api.MempoolInfo
import com.example.mempal.api.NetworkClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class RequestTest : StubTest() {
    private fun fetchAll() = runBlocking {
        val api = NetworkClient.createApi(settings)
        listOf(BlockHeightFetcher(api, 1).fetch(), LatestHashFetcher(api, 1).fetch(), BlockHeightRequest(api, 1).fetch(),
            BlockHashRequest(api, 1).fetch(), FeeRatesRequest(api, 1).fetch(), FeeRatesWidgetRequest(api, 1).fetch(),
            MempoolInfoRequest(api, 1).fetch(), MempoolSizeRequest(api, 1).fetch())
    }

    @Test
    fun eachRequestGivesTheServersAnswer() {
        val hash = server.blocks.last().hash
        // Fee rates and mempool count and vsize as the stub computes them from its data; the
        // fetchers and request classes that ask for the same endpoint must give equal bodies.
        val fees = FeeRates(30, 8, 4)
        val info = MempoolInfo(8, 2_616_000)
        assertEquals(listOf(845123, hash, 845123, hash, fees, fees, info, info), fetchAll().map { it!!.body() })
    }

    @Test
    fun aStoppedServerGivesNull() {
        server.stop()
        // With nothing listening, every fetch gives null instead of throwing, so the list holds
        // eight nulls.
        assertEquals(List(8) { null }, fetchAll())
    }

    @Test
    fun anErrorStatusIsReturned() {
        // Makes every API path answer 503, so each fetch returns a response carrying that code
        // instead of null.
        server.failWith = 503
        assertEquals(List(8) { 503 }, fetchAll().map { it!!.code() })
    }
}
