package com.example.mempal.api

import android.content.Context
import android.net.ConnectivityManager
import com.example.mempal.repository.SettingsRepository
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import settings.ServerAddress
import tor.TorManager

/** The app's client for the server that the settings name, through Tor when it is on. */
object NetworkClient {
    private val initialized = MutableStateFlow(false)
    private var builds = 0
    lateinit var api: MempoolApi
        private set

    fun isInitialized(): StateFlow<Boolean> = initialized

    /** Builds the client for the current settings; with Tor on, once the proxy has been tried. The latest call wins. */
    suspend fun initialize(context: Context) {
        val build = ++builds
        initialized.value = false
        val settings = SettingsRepository.getInstance(context)
        TorManager.connect(settings)
        if (build != builds) return
        api = createApi(settings)
        initialized.value = true
    }

    fun createApi(settings: SettingsRepository): MempoolApi = Retrofit.Builder()
        .baseUrl(ServerAddress.baseUrl(settings.serverAddress))
        .client(
            OkHttpClient.Builder().proxy(TorManager.proxy(settings))
                .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build()
        )
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(MempoolApi::class.java)
}

/** The widgets' client, cached until [resetCache]. */
object WidgetNetworkClient {
    private var api: MempoolApi? = null

    @Synchronized
    fun getMempoolApi(context: Context) =
        api ?: NetworkClient.createApi(SettingsRepository.getInstance(context)).also { api = it }

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context) =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

    @Synchronized
    fun resetCache() {
        api = null
    }
}
