@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

// App-package classes that SwitchLambda2 names by the shrinker's names.
package app

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.invokeComposable

typealias T0_2 = (Any?, Any?) -> Any?
typealias i = () -> Unit

/** Kind 21: the observer's onChanged for each scope that the drained changes invalidated. */
class n_2(val kind: Int, val target: X.t_2) : () -> Unit {
    override fun invoke() {
        val scopes = synchronized(target.invalidated) { target.invalidated.toList().also { target.invalidated.clear() } }
        scopes.forEach(target.onChanged)
    }
}

/** The bottom bar's items for the tab selected in [target]: Dashboard, Settings, Info. */
class X0_2(val kind: Int, val target: MutableIntState) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, c: Composer, changed: Int) = invokeComposable(c) {
        listOf("Dashboard", "Settings", "Info").forEachIndexed { index, label ->
            with(scope) {
                NavigationBarItem(target.intValue == index, { target.intValue = index }, { Text(label) }, label = { Text(label) })
            }
        }
    }
}
