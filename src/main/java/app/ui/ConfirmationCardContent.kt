/*
 * Lays out the transaction-confirmation card: a header row with a title, info text and a switch,
 * then a one-line description, and, only while enabled, a transaction ID field and a check
 * interval field in minutes. It keeps no state of its own: each field shows a parameter and each
 * edit goes out through the matching callback, so the caller must store the new value and pass it
 * back, or the field will not change.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.AppPrimary
import app.ui.theme.AppSubtle
import app.ui.theme.AppTrackOff

@Composable
fun ColumnScope.ConfirmationCardContent(
    enabled: Boolean,
    onEnabledChange: (Boolean) -> Unit,
    value: String,
    onValueChange: (String) -> Unit,
    frequency: Int,
    onFrequencyChange: (Int) -> Unit
) {
    // Padding is 16dp on the sides and bottom but 12dp on top; each child sits 8dp below the one
    // before it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // SpaceBetween puts the title group at the start and the switch at the far end of the
        // full-width row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("Confirmation", style = MaterialTheme.typography.headlineMedium, color = AppPrimary)
                Spacer(Modifier.width(4.dp))
                InfoText(text = "CAUTION: This feature has privacy implications.\nIf you're concerned about privacy, be sure to use the \"Enable Tor\" option in settings or connect to your own custom mempool server.")
            }
            // Checked follows enabled alone; a tap sends the requested state to onEnabledChange,
            // and the switch moves only once the caller passes that state back.
            Switch(
                checked = enabled,
                onCheckedChange = onEnabledChange,
                colors = SwitchDefaults.colors(
                    checkedTrackColor = AppPrimary,
                    checkedBorderColor = AppPrimary,
                    checkedThumbColor = Color.White,
                    uncheckedBorderColor = Color.Gray,
                    uncheckedThumbColor = Color.Gray,
                    uncheckedTrackColor = AppTrackOff,
                )
            )
        }
        Text(
            "Get notified when a transaction is confirmed.",
            style = MaterialTheme.typography.titleMedium,
            color = AppSubtle
        )

        // When disabled, both fields leave the composition instead of just being hidden; the
        // caller still holds their values.
        if (enabled) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The ID is not validated here; every edit reaches onValueChange unchanged.
                OutlinedTextField(
                    value = value,
                    onValueChange = onValueChange,
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Transaction ID") },
                    singleLine = true,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = AppPrimary,
                        unfocusedTextColor = AppSubtle,
                        focusedBorderColor = AppPrimary,
                        unfocusedBorderColor = AppSubtle,
                    )
                )

                // An interval of 0 is shown as an empty field
                val freqText = if (frequency == 0) "" else frequency.toString()
                // Text with any non-digit, such as "12a" or "-5", fires no callback, so the field
                // keeps showing the last frequency; typing "45" reports 45.
                TextFieldWithLabel(
                    value = freqText,
                    onValueChange = { newText ->
                        if (newText.isEmpty() || newText.all { it.isDigit() }) {
                            // Empty text reports 0, so the field shows empty and can be typed into
                            // afresh; typing "0" does the same. Numbers too large for an Int give
                            // null, so no callback runs.
                            newText.ifEmpty { "0" }.toIntOrNull()?.let { onFrequencyChange(it) }
                        }
                    },
                    label = "Check Interval (minutes)",
                )
            }
        }
    }
}
