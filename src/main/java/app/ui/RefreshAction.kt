/*
 * Wraps the controller's refresh as a suspend action, which MainContent's swipe-to-refresh
 * launches.
 */
package app.ui

import mempool.MempoolController

fun RefreshAction(controller: MempoolController): suspend () -> Unit =
    {
        controller.refreshData()
    }
