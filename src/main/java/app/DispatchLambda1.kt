@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR")

package app

import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Lambda

class DispatchLambda1(val owner: SelectionManager, val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as DisposableEffectScope
                // Kind 0 ignores p1 and returns a new SelectionDisposer.
                return SelectionDisposer(0, owner)
            }
            else -> {
                // Every other kind requires p1 to be an Offset, calls owner.onRelease() and returns Unit.
                p1 as Offset
                owner.onRelease()
            }
        }
        return Unit
    }
}
