/*
 * Chooses the screen body from the shared tab index and returns it as a composable that still
 * needs the Scaffold's padding. Every tab shows SettingsHeader at the top. Tab 0 wraps the main
 * cards in swipe-to-refresh, tab 1 shows the settings panel, tab 2 shows the settings body, and
 * any other index shows nothing.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.example.mempal.MainActivity
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mempool.MempoolController

@Composable
fun MainContent(
    tabState: MutableIntState,
    toggleState: MutableState<Boolean>,
    scope: CoroutineScope,
    controller: MempoolController,
    toggleState2: MutableState<Boolean>,
    activity: MainActivity,
): @Composable (PaddingValues) -> Unit =
    { paddingValues ->
        when (tabState.intValue) {
            0 -> {
                Column(modifier = Modifier.fillMaxSize()) {
                    SettingsHeader()
                    // The indicator follows toggleState, so the spinner stays visible while the
                    // caller holds it true; onRefresh below only starts a refresh and never sets
                    // the flag itself.
                    val swipeRefreshState = rememberSwipeRefreshState(toggleState.value)
                    SwipeRefresh(
                        state = swipeRefreshState,
                        onRefresh = { scope.launch { RefreshAction(controller)() } },
                        indicator = { state, trigger -> SwipeRefreshIndicator(state, trigger) },
                    ) {
                        MainTabsContent(controller, paddingValues, toggleState2)
                    }
                }
            }

            1 -> {
                // Each branch remembers its own scroll state, so leaving this tab and coming back
                // starts it at the top again.
                Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                    SettingsHeader()
                    SettingsPanel(modifier = Modifier.padding(paddingValues), activity.settings)
                }
            }

            2 -> {
                Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                    SettingsHeader()
                    SettingsBody(modifier = Modifier.padding(paddingValues))
                }
            }

            else -> {}
        }
    }
