package tor.ui

import shrunk.*

/**
 * Captures every argument of scope.a so the identical call can be repeated later with only the
 * composer supplied.
 */
class SettingsSectionWrapper(
    val scope: J.i0_2,
    val expanded: Boolean,
    val onDismiss: () -> Unit,
    val modifier: Z.p_2,
    val scrollState: s.B0_2,
    val matchWidth: Boolean,
    val shape: g0.N_2,
    val containerColor: Long,
    val tonalElevation: Float,
    val shadowElevation: Float,
    val border: s.y_2?,
    val content: U.o_2,
    val changed: Int,
    val changed1: Int,
    val defaults: Int,
) : (M.p_2, Int) -> Unit {

    override fun invoke(composer: M.p_2, force: Int) {
        // Bit 0 is forced on in changed before M.d_2.L; changed1 is passed through M.d_2.L
        // unaltered.
        val flags = M.d_2.L(changed or 1)
        val flags1 = M.d_2.L(changed1)
        scope.a(
            expanded,
            onDismiss,
            modifier,
            scrollState,
            matchWidth,
            shape,
            containerColor,
            tonalElevation,
            shadowElevation,
            border,
            content,
            composer,
            flags,
            flags1,
            defaults
        )
    }
}
