@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "UNCHECKED_CAST")

// App-package classes that the shrinker renamed (see the shrunk-name map).
package app

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextFieldDelegate
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputSession
import kotlin.jvm.internal.Ref

typealias T0_2 = (Any?, Any?) -> Any?
typealias i = () -> Unit

/** A text field's state as its input session sees it: focus, edit processor, callbacks and session. */
class n0_2(val state: LegacyTextFieldState) {
    fun b() = state.hasFocus
    val d get() = state.processor
    val t get() = state.onValueChange
    val u get() = state.onImeActionPerformed
    var e: TextInputSession?
        get() = state.inputSession
        set(v) { state.inputSession = v }
}

/** On dispose, kind 0 releases the selection and drops its focus. */
class t_2(val kind: Int, val owner: E.X_2) : DisposableEffectResult {
    override fun dispose() {
        owner.o()
        owner.manager.hasFocus = false
    }
}

/** Nothing to undo on dispose. */
class v_2(val kind: Int) : DisposableEffectResult {
    override fun dispose() {}
}

/** Applies the input service's edit commands to the text field, with the session known when called. */
class C0_2(val processor: EditProcessor, val onValueChange: (TextFieldValue) -> Unit, val ref: Ref.ObjectRef<TextInputSession>) :
    (List<EditCommand>) -> Unit {
    override fun invoke(ops: List<EditCommand>) = TextFieldDelegate.onEditCommand(ops, processor, onValueChange, ref.element)
}

/** Observes a text drag: d with each drag delta, e when the pointer goes down, b when it goes up. */
interface x0_2 {
    fun d(delta: Long)
    fun e()
    fun b()
}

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
