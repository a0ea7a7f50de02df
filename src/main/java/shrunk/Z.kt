// androidx.compose.ui under the shrinker's names.
package Z

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

typealias g_2 = Alignment.Vertical
typealias c_2 = Alignment
typealias f = Alignment.Horizontal

object m_2 {
    val a: Modifier = Modifier
}

object b_2 {
    val m = Alignment.Start
    val k = Alignment.CenterVertically
}

/** A modifier built in composition: [b] makes the modifier with the composer it is given. */
open class k_2(val b: Function3<Modifier, Composer, Int, Modifier>) : Modifier.Element

object a_2 {
    fun d(c: Composer, m: Modifier) = c.materialize(m)
    fun c(c: Composer, m: Modifier) = c.materialize(m)
}
