/*
 * Starts a text input session when the field has focus. The platform service begins input with the
 * current value, the IME options, an edit handler and the IME-action callback. The resulting
 * TextInputSession is then stored both as the holder's current session and as the state's
 * inputSession.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR")

package app

import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputSession
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class InitLambda1(val owner: LegacyTextFieldState, val holder: TextInputHolder, val value: TextFieldValue, val imeOptions: ImeOptions) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        p1 as DisposableEffectScope
        // Without focus nothing is built, but an EmptyDisposer is still returned.
        if (owner.hasFocus) {
            val loaded = Ref.ObjectRef<TextInputSession>()
            val callback = EditCommandHandler(owner.processor, owner.onValueChange, loaded)
            val input = holder.platformService
            input.startInput(value, imeOptions, callback, owner.onImeActionPerformed)
            val session = TextInputSession(holder, input)
            holder.currentSession.set(session)
            // The handler was given this Ref before the session existed, so setting it here lets
            // the handler reach the session once it is built.
            loaded.element = session
            owner.inputSession = session
        }

        return EmptyDisposer(0)
    }
}
