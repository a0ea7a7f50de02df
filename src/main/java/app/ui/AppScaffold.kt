/*
 * Builds the top-level screen: a Material 3 scaffold with a three-item bottom navigation bar and a
 * body that shows whichever tab the shared tab index selects. Each bar item marks itself selected
 * when tabState holds its index. Clicking an item stores 0, 1 or 2 in tabState, which recomposes
 * both the bar's selection marks and the body that MainContent picks.
 */
package app.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.example.mempal.MainActivity
import kotlinx.coroutines.CoroutineScope
import mempool.MempoolController

@Composable
fun AppScaffold(
    tabState: MutableIntState,
    toggleState: MutableState<Boolean>,
    scope: CoroutineScope,
    controller: MempoolController,
    toggleState2: MutableState<Boolean>,
    activity: MainActivity,
) {
    // Only the top system-bar inset is applied here. The space at the bottom reaches the body
    // through the Scaffold's padding values instead.
    Scaffold(
        modifier = Modifier.windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Top)),
        bottomBar = {
            NavigationBar {
                NavigationBarItem(
                    selected = tabState.intValue == 0,
                    onClick = SelectTabAction(0, tabState),
                    label = { Text("Dashboard") },
                    icon = { Text("\uD83D\uDCCA") }
                )
                NavigationBarItem(
                    selected = tabState.intValue == 1,
                    onClick = SelectTabAction(1, tabState),
                    label = { Text("Settings") },
                    icon = { Text("⚙\uFE0F") }
                )
                NavigationBarItem(
                    selected = tabState.intValue == 2,
                    onClick = SelectTabAction(2, tabState),
                    label = { Text("Info") },
                    icon = { Text("ℹ\uFE0F") }
                )
            }
        }
    ) { paddingValues ->
        MainContent(tabState, toggleState, scope, controller, toggleState2, activity)(paddingValues)
    }
}
