package com.example.mempal

import android.app.Application
import androidx.work.Configuration

/** Gives WorkManager its configuration, so that it starts when the widgets first schedule work. */
class MempoolApp : Application(), Configuration.Provider {
    override val workManagerConfiguration get() = Configuration.Builder().build()
}
