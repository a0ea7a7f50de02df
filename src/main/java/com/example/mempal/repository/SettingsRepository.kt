package com.example.mempal.repository

import android.content.Context
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Every setting that the screens, widgets and notification service read, kept in SharedPreferences. */
class SettingsRepository private constructor(private val app: Context) {
    private val prefs = app.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /** A setting stored under [key]; [default] until one is saved. */
    @Suppress("UNCHECKED_CAST")
    private inner class Pref<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {
        override fun getValue(thisRef: Any?, property: KProperty<*>) = (prefs.all[key] as T?) ?: default
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            val edit = prefs.edit()
            when (value) {
                is Boolean -> edit.putBoolean(key, value)
                is Int -> edit.putInt(key, value)
                is Long -> edit.putLong(key, value)
                else -> edit.putString(key, value as String)
            }
            edit.apply()
        }
    }

    fun getVisibleCards(): Set<String> = prefs.getStringSet("visible_cards", null) ?: ALL_CARDS

    var newBlockEnabled by Pref("new_block_enabled", false)
    var newBlockInterval by Pref("new_block_interval", 10)
    var specificBlockEnabled by Pref("specific_block_enabled", false)
    var specificBlockInterval by Pref("specific_block_interval", 10)
    var targetHeight by Pref("target_height", 0)
    var confirmationEnabled by Pref("confirmation_enabled", false)
    var confirmationInterval by Pref("confirmation_interval", 10)
    var transactionId by Pref("transaction_id", "")

    /** Minutes between the widgets' scheduled updates. */
    var widgetInterval by Pref("widget_interval", 30L)

    /** Hours between the app's background checks, 1 to 24. */
    var updateFrequency by Pref("update_frequency", 1)

    /** The custom server address; empty for the default server. */
    var serverAddress by Pref("server_address", "")
    var torEnabled by Pref("tor_enabled", false)

    /** host:port of the Tor SOCKS proxy. */
    var torProxy by Pref("tor_proxy", "localhost:9050")

    companion object {
        val ALL_CARDS = setOf("blockHeight", "feeRates", "mempoolSize")
        private var instance: SettingsRepository? = null

        @Synchronized
        fun getInstance(context: Context) = instance?.takeIf { it.app === context.applicationContext }
            ?: SettingsRepository(context.applicationContext).also { instance = it }
    }
}
