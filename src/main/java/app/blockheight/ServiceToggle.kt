package app.blockheight

import android.content.Context
import android.content.Intent
import com.example.mempal.repository.SettingsRepository
import com.example.mempal.service.NotificationService

object ServiceToggle {
    /**
     * Starts the notification service, or starts it again, while [on] or any notification section is
     * enabled in the settings; stops it only when neither holds.
     */
    fun toggle(context: Context, on: Boolean) {
        val intent = Intent(context, NotificationService::class.java)
        val settings = SettingsRepository.getInstance(context)
        if (on || settings.newBlockEnabled || settings.specificBlockEnabled || settings.confirmationEnabled)
            context.startService(intent) else context.stopService(intent)
    }
}
