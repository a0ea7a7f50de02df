/*
 * Aliases the saveable SaverScope as b_2.
 */
package W

typealias b_2 = androidx.compose.runtime.saveable.SaverScope
