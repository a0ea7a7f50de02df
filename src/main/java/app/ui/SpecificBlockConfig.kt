/*
 * Pairs enabled, frequency and a nullable target height, each with its change callback.
 */
package app.ui

data class SpecificBlockConfig(
    val enabled: Boolean,
    val frequency: Int,
    val targetHeight: Int?,
    val onEnabledChange: (Boolean) -> Unit,
    val onFrequencyChange: (Int) -> Unit,
    val onTargetHeightChange: (Int?) -> Unit,
)
