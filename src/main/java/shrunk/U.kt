/*
 * Creates composable lambdas for callers holding a Composer, either keyed in the current
 * composition or remembered across recompositions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "UNCHECKED_CAST")

// androidx.compose.runtime.internal under the shrinker's names.
package U

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invokeComposableForResult

object p_2 {
    /**
     * The true argument makes the lambda tracked under key.
     */
    fun b(key: Int, c: Composer, blk: Any) = composableLambda(c, key, true, blk)

    /**
     * rememberComposableLambda keeps one instance across recompositions and swaps in blk.
     * invokeComposableForResult hands that instance back from composable code.
     */
    fun c(key: Int, c: Composer, blk: Any) = invokeComposableForResult(c) { rememberComposableLambda(key, true, blk) }
}
