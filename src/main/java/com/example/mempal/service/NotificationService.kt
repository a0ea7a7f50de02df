/*
 * Runs up to three polling loops, started once per service instance on the first start command:
 * new blocks, a target height and a transaction's confirmation. Each loop re-reads its flag and
 * interval from SettingsRepository on every pass, so a change takes effect after the current wait.
 * The target and confirmation checks turn their own flag off after posting, which leaves their
 * loop idling. Each kind of alert reuses one notification id.
 */
package com.example.mempal.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Notification
import android.content.Intent
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import com.example.mempal.api.WidgetNetworkClient
import com.example.mempal.repository.SettingsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * While running, checks the server for each enabled notification section at that section's
 * interval (minutes), and posts a notification for a new block, the target height and a confirmation.
 */
class NotificationService : LifecycleService() {
    private val settings by lazy { SettingsRepository.getInstance(this) }
    /**
     * Keeps repeated start commands from launching a second set of loops.
     */
    private var started = false
    /**
     * Null until the first successful read, which only sets the baseline and posts nothing.
     */
    private var lastHeight: Int? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        if (!started) {
            started = true
            notifications
                .createNotificationChannel(NotificationChannel(CHANNEL, "Mempool alerts", NotificationManager.IMPORTANCE_DEFAULT))
            every({ settings.newBlockEnabled }, { settings.newBlockInterval }, ::checkNewBlock)
            every({ settings.specificBlockEnabled }, { settings.specificBlockInterval }, ::checkTargetHeight)
            every({ settings.confirmationEnabled }, { settings.confirmationInterval }, ::checkConfirmation)
        }
        return START_STICKY
    }

    /**
     * A check that throws is caught by runCatching, so one failed request doesn't end its loop.
     */
    private fun every(enabled: () -> Boolean, minutes: () -> Int, check: suspend () -> Unit) = lifecycleScope.launch(Dispatchers.IO) {
        while (isActive) {
            if (enabled()) runCatching { check() }
            // The wait follows the check, so the first check runs at once; an interval of 10 waits
            // 600,000 ms, and 0 or a negative value is raised to 1 minute.
            delay(minutes().coerceAtLeast(1) * 60_000L)
        }
    }

    private val notifications get() = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Uses the widgets' cached client, so a changed server is used only after
     * WidgetNetworkClient.resetCache.
     */
    private fun api() = WidgetNetworkClient.getMempoolApi(this)

    /** Notifies when the height has grown since the last check. */
    suspend fun checkNewBlock() {
        val height = api().getBlockHeight().body() ?: return
        // With a last height of 800000 and a new one of 800002, one post names block 800002; an
        // equal or lower height posts nothing but still becomes the baseline.
        lastHeight?.let { if (height > it) post(1, "New block mined", "Block $height was mined") }
        lastHeight = height
    }

    /** Notifies once the target height is reached, then turns the section off. */
    suspend fun checkTargetHeight() {
        val height = api().getBlockHeight().body() ?: return
        // The range starts at 1, so the default target of 0 never fires; a target already passed
        // fires on the first check.
        if (settings.targetHeight in 1..height) {
            post(2, "Target block height reached", "Block ${settings.targetHeight} has been mined")
            settings.specificBlockEnabled = false
        }
    }

    /** Notifies once the transaction is confirmed, then turns the section off. */
    suspend fun checkConfirmation() {
        // A blank id returns from the whole check without a request.
        val txid = settings.transactionId.trim().ifEmpty { return }
        val status = api().getTransactionStatus(txid).body() ?: return
        if (status.confirmed) {
            post(3, "Transaction confirmed", "$txid was confirmed in block ${status.block_height}")
            settings.confirmationEnabled = false
        }
    }

    private fun post(id: Int, title: String, text: String) {
        val notification = Notification.Builder(this, CHANNEL).setSmallIcon(android.R.drawable.stat_notify_sync)
            .setContentTitle(title).setContentText(text).setAutoCancel(true).build()
        notifications.notify(id, notification)
    }

    companion object {
        const val CHANNEL = "mempool_alerts"
    }
}
