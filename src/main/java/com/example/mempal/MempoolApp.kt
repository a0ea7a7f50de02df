package com.example.mempal

import android.app.Application
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.PowerManager
import androidx.work.Configuration
import com.example.mempal.widget.NetworkConnectivityReceiver

/**
 * Gives WorkManager its configuration, so that it starts when the widgets first schedule work, and
 * registers the connectivity receiver: neither of its broadcasts reaches a receiver in the manifest.
 */
class MempoolApp : Application(), Configuration.Provider {
    override val workManagerConfiguration get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        registerReceiver(NetworkConnectivityReceiver(), IntentFilter().apply {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED)
        })
    }
}
