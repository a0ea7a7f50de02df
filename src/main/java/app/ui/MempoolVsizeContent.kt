/*
 * Shows the mempool's virtual size in vMB, with two decimals, and an estimate of how many blocks
 * it would take to clear.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.theme.AppPrimary
import com.example.mempal.api.MempoolInfo
import java.util.Locale
import kotlin.math.ceil

@Composable
fun MempoolVsizeContent(info: MempoolInfo) {
    Column {
        Text(
            String.format(Locale.US, "%.2f vMB", info.vsize / 1_000_000.0),
            color = AppPrimary,
            style = MaterialTheme.typography.headlineLarge
        )
        // Rounds up vMB divided by 1.5: 4,200,000 vbytes is 4.20 vMB, giving 2.8 and so 3 blocks;
        // an empty mempool gives 0 and reads "0 blocks".
        val blocksToClear = ceil((info.vsize / 1_000_000.0) / 1.5).toInt()
        val blockText = if (blocksToClear == 1) "block" else "blocks"
        Text(
            "$blocksToClear $blockText to clear",
            color = AppPrimary.copy(alpha = 0.7f),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

@Composable
fun MempoolInfoCardContent(info: MempoolInfo) {
    MempoolInfoDetails(info)
}
