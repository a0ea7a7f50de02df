package app.blockheight

import android.content.Context
import android.content.Intent
import com.example.mempal.service.NotificationService

object ServiceToggle {
    /** Starts the notification service when [on], else stops it. */
    fun toggle(context: Context, on: Boolean) {
        val intent = Intent(context, NotificationService::class.java)
        if (on) context.startService(intent) else context.stopService(intent)
    }
}
