/*
 * Returns a click handler that stores the given tab index; any index other than 0, 1 or 2 selects
 * tab 1.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

@Composable
fun SelectTabAction(tabIndex: Int, tabState: MutableIntState): () -> Unit =
    when (tabIndex) {
        0 -> { { tabState.intValue = 0 } }
        1 -> { { tabState.intValue = 1 } }
        2 -> { { tabState.intValue = 2 } }
        else -> { { tabState.intValue = 1 } }
    }
