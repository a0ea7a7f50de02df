/*
 * Replays a ConfigSection call with the arguments captured at construction and ignores the int
 * Compose passes in; the stored flags get bit 1 set and go through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ConfigSectionContent(
    private val enabled: Boolean,
    private val frequency: Int,
    private val title: String,
    private val onEnabledChange: (Boolean) -> Unit,
    private val onFrequencyChange: (Int) -> Unit,
    private val onTargetHeightChange: (Int?) -> Unit,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, unused: Int) {
        // Example: stored flags 6 become 7 before updateChangedFlags runs.
        val changedRaw = updateChangedFlags(changedFlags or 1)
        ConfigSection(
            enabled,
            frequency,
            title,
            onEnabledChange,
            onFrequencyChange,
            onTargetHeightChange,
            composer,
            changedRaw,
        )
    }
}
