package tor.ui

import shrunk.*

class SettingsSectionContent(
    val scope: J.i0_2,
    val modifier: Z.p_2,
    val matchWidth: Boolean,
    val expandedState: r.Q_2,
    val originState: M.g0_2<g0.Q_2>,
    val scrollState: s.B0_2,
    val shape: g0.N_2,
    val containerColor: Long,
    val tonalElevation: Float,
    val shadowElevation: Float,
    val border: s.y_2?,
    val content: U.o_2,
) : (M.p_2, Int) -> Unit {

    override fun invoke(composer: M.p_2, changed: Int) {
        // When the low two bits of changed equal 2 and composer.x() holds, the body is skipped
        // through composer.L(); otherwise the sized modifier is rebuilt and J.B0_2.a is called
        // again.
        if ((changed and 3) == 2 && composer.x()) {
            composer.L()
        } else {
            val widthState = scope.i
            val heightState = scope.j
            // Built on every pass from matchWidth and the scope's current i and j, so the size
            // follows whatever those hold now.
            val measure = A.S0_2(matchWidth, widthState, heightState)
            val sizedModifier = androidx.compose.ui.layout.a_2.b(modifier, measure)
            J.B0_2.a(
                sizedModifier,
                expandedState,
                originState,
                scrollState,
                shape,
                containerColor,
                tonalElevation,
                shadowElevation,
                border,
                content,
                composer,
                384
            )
        }
    }
}
