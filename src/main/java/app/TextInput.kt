@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR")

// The text input and selection parts that DispatchLambda1, InitLambda1 and ObservePendingContinuation use.
package app

import androidx.compose.foundation.text.TextFieldDelegate
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.PlatformTextInputService
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.text.input.TextInputSession
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref

/** A text input service that shows its platform service and its current input session. */
@Suppress("DEPRECATION")
class TextInputHolder(val platformService: PlatformTextInputService) : TextInputService(platformService) {
    val currentSession = AtomicReference<TextInputSession?>(null)
}

/** On dispose, kind 0 releases the selection and drops its focus. */
class SelectionDisposer(val kind: Int, val owner: SelectionManager) : DisposableEffectResult {
    override fun dispose() {
        owner.onRelease()
        owner.hasFocus = false
    }
}

/** Nothing to undo on dispose. */
class EmptyDisposer(val kind: Int) : DisposableEffectResult {
    override fun dispose() {}
}

/** Applies the input service's edit commands to the text field, with the session known when called. */
class EditCommandHandler(val processor: EditProcessor, val onValueChange: (TextFieldValue) -> Unit, val ref: Ref.ObjectRef<TextInputSession>) :
    (List<EditCommand>) -> Unit {
    override fun invoke(ops: List<EditCommand>) = TextFieldDelegate.onEditCommand(ops, processor, onValueChange, ref.element)
}

/** Observes a text drag: the drag delta as a packed Offset, the pointer going down and going up. */
interface DragObserver {
    fun onDrag(delta: Long)
    fun onDown()
    fun onUp()
}
