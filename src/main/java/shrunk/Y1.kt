@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "UNCHECKED_CAST")

// App composables and actions in compiled form, under the shrinker's names.
package Y1

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.example.mempal.api.FeeRates
import app.ui.theme.AppPrimary

object j0_2 {
    /** The fee rates card's content: the recommended rates in sat/vB. */
    fun o(fees: FeeRates, c: Composer, ch: Int) = androidx.compose.runtime.invokeComposable(c) {
        Column {
            Text("High priority: ${fees.fastestFee} sat/vB", color = AppPrimary, style = MaterialTheme.typography.titleMedium)
            Text("Medium priority: ${fees.halfHourFee} sat/vB", style = MaterialTheme.typography.bodyMedium)
            Text("Low priority: ${fees.hourFee} sat/vB", style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/** Opens the system settings page of this app, where its battery usage is set. */
class a0_2(val context: Context, val kind: Int) : () -> Unit {
    override fun invoke() {
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}

object d_2 {
    /** The save button's label. */
    val A = composableLambdaInstance(-1, false) { _: RowScope, c: Composer, ch: Int -> Save(c, ch) }

    @Composable
    private fun SaveText() = Text("Save")

    private fun Save(c: Composer, ch: Int) = androidx.compose.runtime.invokeComposable(c) { SaveText() }
}
