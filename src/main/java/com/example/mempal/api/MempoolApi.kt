package com.example.mempal.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The mempool REST server's endpoints that the app reads. */
interface MempoolApi {
    @GET("api/blocks/tip/height")
    suspend fun getBlockHeight(): Response<Int>

    @GET("api/blocks/tip/hash")
    suspend fun getLatestBlockHash(): Response<String>

    @GET("api/block/{hash}")
    suspend fun getBlockInfo(@Path("hash") hash: String): Response<BlockInfo>

    @GET("api/v1/fees/recommended")
    suspend fun getFeeRates(): Response<FeeRates>

    @GET("api/mempool")
    suspend fun getMempoolInfo(): Response<MempoolInfo>

    @GET("api/tx/{txid}/status")
    suspend fun getTransactionStatus(@Path("txid") txid: String): Response<TransactionStatus>
}

/** A block's time, in seconds since the epoch. */
data class BlockInfo(val timestamp: Long)

/** Recommended fee rates in sat/vB. */
data class FeeRates(val fastestFee: Int, val halfHourFee: Int, val hourFee: Int)

/** The mempool's transaction count and size in vbytes. */
data class MempoolInfo(val count: Int, val vsize: Long)

data class TransactionStatus(val confirmed: Boolean, val block_height: Int?)
