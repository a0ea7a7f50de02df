/*
 * Pairs enabled and frequency with their callbacks; title and description have default texts.
 */
package app.ui

data class NotificationSectionConfig(
    val title: String = "Blocks",
    val description: String = "Get notified when blocks are mined.",
    val enabled: Boolean,
    val frequency: Int,
    val onEnabledChange: (Boolean) -> Unit,
    val onFrequencyChange: (Int) -> Unit,
)
