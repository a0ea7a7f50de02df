package settings

import androidx.compose.runtime.MutableState

object ServerAddress {
    const val DEFAULT = "https://mempool.space/"

    /** True when [address] names the default server, which the default option already gives. */
    fun shouldUseDefault(address: String) = normalize(address) == DEFAULT

    fun isValid(address: String) = address.startsWith("http://") || address.startsWith("https://")

    /** The base URL that the API paths are added to: the saved address, or the default server. */
    fun baseUrl(saved: String) = if (saved.isBlank()) DEFAULT else normalize(saved)

    private fun normalize(address: String) = address.trim().removeSuffix("/").removeSuffix("/api") + "/"
}

object ServerSettings {
    /** An onion address is reached through Tor. */
    fun isOnionAddress(address: MutableState<Any?>) = (address.value as String).trim().removeSuffix("/").endsWith(".onion")
}
