@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.SwitchLambda2
import app.WidgetRefresher
import app.blockheight.ServiceToggle
import app.ui.theme.AppPanel
import app.ui.theme.AppPrimary
import app.ui.theme.AppSubtle
import com.example.mempal.api.NetworkClient
import com.example.mempal.api.WidgetNetworkClient
import com.example.mempal.repository.SettingsRepository
import kotlinx.coroutines.launch
import settings.ServerAddress
import tor.TorManager
import tor.ui.DropdownMenuBoxScope
import tor.ui.SettingsContentLambda
import tor.ui.SettingsSectionWrapper

object SettingsComposables {
    val frequencyLabel = composableLambdaInstance(-1, false) { c: Composer, _: Int ->
        invokeComposable(c) { Text("Update frequency (hours)") }
    }
}

/** Given as onTargetHeightChange by a section that has no target height. */
val NoTargetHeight: (Int?) -> Unit = {}

/** A state for a compiled body that keeps [value]; [save] runs on each change after the first. */
@Composable
fun <T> rememberSetting(value: T, save: (T) -> Unit): MutableState<Any?> {
    val state = remember { mutableStateOf<Any?>(value) }
    LaunchedEffect(state) { snapshotFlow { state.value as T }.collect { if (it != value) save(it) } }
    return state
}

@Composable
fun InfoText(text: String) {
    var shown by remember { mutableStateOf(false) }
    Text("ⓘ", Modifier.clickable { shown = true }, color = AppSubtle)
    if (shown) AlertDialog({ shown = false }, { TextButton({ shown = false }) { Text("OK") } }, text = { Text(text) })
}

@Composable
fun TextFieldWithLabel(value: String, onValueChange: (String) -> Unit, label: String) {
    OutlinedTextField(value, onValueChange, Modifier.fillMaxWidth(), label = { Text(label) }, singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))
}

/** A notification section's switch, interval and (when it has one) target height, in compiled form. */
fun ConfigSection(
    enabled: Boolean, frequency: Int, title: String, onEnabledChange: (Boolean) -> Unit, onFrequencyChange: (Int) -> Unit,
    onTargetHeightChange: (Int?) -> Unit, composer: Composer, changed: Int,
) {
    val c = composer.startRestartGroup(-1431108921)
    invokeComposable(c) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                Text(title, color = AppPrimary, style = MaterialTheme.typography.titleMedium)
                Switch(enabled, onEnabledChange)
            }
            if (enabled) {
                TextFieldWithLabel(if (frequency == 0) "" else "$frequency", { t -> t.ifEmpty { "0" }.toIntOrNull()?.let(onFrequencyChange) }, "Check Interval (minutes)")
                if (onTargetHeightChange !== NoTargetHeight) {
                    var target by remember { mutableStateOf("") }
                    TextFieldWithLabel(target, { target = it; onTargetHeightChange(it.toIntOrNull()) }, "Target Block Height")
                }
            }
        }
    }
    c.endRestartGroup()?.updateScope(ConfigSectionContent(enabled, frequency, title, onEnabledChange, onFrequencyChange, onTargetHeightChange, changed))
}

@Composable
fun Section(title: String, content: @Composable () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(title, color = AppPrimary, style = MaterialTheme.typography.headlineSmall)
        content()
    }
}

/** The Settings tab: every value is saved in [settings] and takes effect at once. */
@Composable
fun SettingsPanel(modifier: Modifier, settings: SettingsRepository) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val composer = currentComposer
    // ServiceToggle runs the service while any section is enabled, and stops it once none is.
    fun notificationsChanged() = ServiceToggle.toggle(context, false)
    Column(modifier.padding(16.dp)) {
        Section(NotificationSectionConfig(enabled = false, frequency = 0, onEnabledChange = {}, onFrequencyChange = {}).title) {
            var newBlock by remember { mutableStateOf(NewBlockConfig(settings.newBlockEnabled, settings.newBlockInterval, {}, {})) }
            ConfigSection(newBlock.enabled, newBlock.frequency, "New Block",
                { settings.newBlockEnabled = it; newBlock = newBlock.copy(enabled = it); notificationsChanged() },
                { settings.newBlockInterval = it; newBlock = newBlock.copy(frequency = it) }, NoTargetHeight, composer, 0)
            var specific by remember { mutableStateOf(SpecificBlockConfig(settings.specificBlockEnabled, settings.specificBlockInterval, settings.targetHeight, {}, {}, {})) }
            ConfigSection(specific.enabled, specific.frequency, "Specific Block",
                { settings.specificBlockEnabled = it; specific = specific.copy(enabled = it); notificationsChanged() },
                { settings.specificBlockInterval = it; specific = specific.copy(frequency = it) },
                { settings.targetHeight = it ?: 0 }, composer, 0)
            var confirmation by remember { mutableStateOf(settings.confirmationEnabled) }
            var txid by remember { mutableStateOf(settings.transactionId) }
            var interval by remember { mutableStateOf(settings.confirmationInterval) }
            Column {
                ConfirmationCardContent(confirmation, { settings.confirmationEnabled = it; confirmation = it; notificationsChanged() },
                    txid, { settings.transactionId = it; txid = it }, interval, { settings.confirmationInterval = it; interval = it })
            }
        }
        Section("Update Frequency") {
            val hours = rememberSetting("${settings.updateFrequency}") { h: String -> h.toIntOrNull()?.takeIf { it in 1..24 }?.let { settings.updateFrequency = it } }
            SettingsContentLambda(hours, 13).invoke(composer, 0)
        }
        Section("Widgets") {
            WidgetIntervalMenu(settings)
            SwitchLambda2(9, context).invoke(composer, 0)
        }
        Section("Server") {
            val address = rememberSetting(settings.serverAddress) {}
            val text = address.value as String
            val bad = text.isNotBlank() && (!ServerAddress.isValid(text) || ServerAddress.shouldUseDefault(text))
            OutlinedTextField(text, { address.value = it }, Modifier.fillMaxWidth(), singleLine = true, isError = bad,
                label = { SettingsContentLambda(address, 9).invoke(currentComposer, 0) },
                placeholder = { Text("Default: ${ServerAddress.DEFAULT}") },
                supportingText = if (bad) ({ SettingsContentLambda(address, 8).invoke(currentComposer, 0) }) else null)
            SwitchLambda2(11, {
                if (!bad) {
                    settings.serverAddress = text.trim()
                    WidgetNetworkClient.resetCache()
                    scope.launch { NetworkClient.initialize(context) }
                }
            }).invoke(composer, 0)
        }
        Section("Tor") {
            var tor by remember { mutableStateOf(settings.torEnabled) }
            val status = remember { mutableStateOf<Any?>(TorManager.status.value) }
            LaunchedEffect(Unit) { TorManager.status.collect { status.value = it } }
            Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                Text("Enable Tor")
                Switch(tor, {
                    tor = it
                    settings.torEnabled = it
                    WidgetNetworkClient.resetCache()
                    scope.launch { NetworkClient.initialize(context) }
                })
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                SettingsContentLambda(status, 4).invoke(composer, 0)
                SettingsContentLambda(status, 6).invoke(composer, 0)
            }
        }
    }
}

/** The widgets' refresh interval: 15 or 30 minutes, an hour, or a custom number of minutes. */
@Composable
fun WidgetIntervalMenu(settings: SettingsRepository) {
    val context = LocalContext.current
    val expanded = remember { mutableStateOf<Any?>(false) }
    var interval by remember { mutableStateOf(settings.widgetInterval) }
    var custom by remember { mutableStateOf(interval !in listOf(15L, 30L, 60L)) }
    fun choose(minutes: Long) {
        interval = minutes
        settings.widgetInterval = minutes
        WidgetRefresher.schedule(context, minutes)
    }
    val width = remember { mutableIntStateOf(0) }
    val height = remember { mutableIntStateOf(0) }
    ExposedDropdownMenuBox(expanded.value as Boolean, { expanded.value = it }) {
        Row(Modifier.menuAnchor().fillMaxWidth().clickable { expanded.value = true }.padding(8.dp), Arrangement.SpaceBetween, Alignment.CenterVertically) {
            Text("Widget refresh interval", color = AppSubtle)
            SwitchLambda2(10, if (custom) -1L else interval).invoke(currentComposer, 0)
            SettingsContentLambda(expanded, 11).invoke(currentComposer, 0)
        }
        val options = composableLambdaInstance(-1, true) { _: Any?, c: Composer, _: Int ->
            invokeComposable(c) {
                for (minutes in listOf(15L, 30L, 60L, -1L)) {
                    DropdownMenuItem({ SwitchLambda2(10, minutes).invoke(currentComposer, 0) }, {
                        custom = minutes < 0
                        if (!custom) choose(minutes)
                        expanded.value = false
                    })
                }
            }
        }
        SettingsSectionWrapper(DropdownMenuBoxScope(width, height), expanded.value as Boolean, { expanded.value = false }, Modifier,
            rememberScrollState(), true, MaterialTheme.shapes.extraSmall, AppPanel.value.toLong(), 0f, 0f, null,
            options as ComposableLambda, 0, 0, 0).invoke(currentComposer, 0)
    }
    if (custom) {
        var text by remember { mutableStateOf(if (interval in listOf(15L, 30L, 60L)) "" else "$interval") }
        TextFieldWithLabel(text, { t -> text = t; t.toLongOrNull()?.takeIf { it >= 15 }?.let(::choose) }, "Custom interval (minutes, 15 or more)")
    }
}
