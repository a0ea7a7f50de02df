/*
 * Holds an enabled flag and a frequency, each with its change callback.
 */
package app.ui

data class NewBlockConfig(
    val enabled: Boolean,
    val frequency: Int,
    val onEnabledChange: (Boolean) -> Unit,
    val onFrequencyChange: (Int) -> Unit,
)
