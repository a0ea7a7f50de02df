/*
 * Aliases the graphics layer type as b_2.
 */
package j0

typealias b_2 = androidx.compose.ui.graphics.layer.GraphicsLayer
