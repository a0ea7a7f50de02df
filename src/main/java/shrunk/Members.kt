/*
 * Lets callers reach library members through one- and two-letter extensions. Most forward straight
 * to a single Composer, snapshot, geometry, path or theme member, at most converting between
 * packed Longs and value classes. Node emission uses them in this order: T, then l when O reports
 * inserting or c0 otherwise, then p(true). A replace group opened with R closes with p(false).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.runtime.ExperimentalComposeApi::class)

// Member names that the shrinker gave to library members, declared as extensions on the real types.
// SwitchLambda2 and SettingsContentLambda, written from shrunk bytecode, import them with `shrunk.*`.
package shrunk

import androidx.collection.MutableScatterSet
import androidx.collection.ScatterSet
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.collection.ScatterSetWrapper
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.snapshots.ReaderKind
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.runtime.snapshots.StateObjectImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

/** Casts a compiled composable to its composable type, which has no arity check that it could fail. */
fun <T> Any?.fn(): T = this as T

/** Bit [bit] of a compiled call's `$default` mask set means: use the real default. */
fun <T> Int.pick(bit: Int, given: T, default: T): T = if (this and (1 shl bit) != 0) default else given

// Composer
val Composer.P get() = compoundKeyHash
fun Composer.m() = currentCompositionLocalMap
fun Composer.T() = startReusableNode()
val Composer.O get() = inserting
fun <T> Composer.l(f: () -> T) = createNode(f)
fun Composer.c0() = useNode()
/**
 * Returns Composer.Empty (l_2.a) while nothing has been remembered at this slot, so callers
 * compute the value and store it with Z.
 */
fun Composer.G() = rememberedValue()
fun Composer.Z(v: Any?) = updateRememberedValue(v)
fun Composer.R(k: Int) = startReplaceGroup(k)
/**
 * The flag must match what was opened: true after T, false after R. The wrong end leaves the
 * groups unbalanced.
 */
fun Composer.p(node: Boolean) = if (node) endNode() else endReplaceGroup()
fun Composer.k(l: CompositionLocal<*>): Any? = consume(l)

// Runtime internals
val ScatterSetWrapper<*>.c: ScatterSet<*> get() = this.set
/**
 * Holds one metadata byte per slot, eight to a Long. A slot in b holds an element only where its
 * byte marks it full.
 */
val ScatterSet<*>.a: LongArray get() = metadata
val ScatterSet<*>.b: Array<Any?> get() = elements
fun MutableScatterSet<Any?>.d(e: Any?) = add(e)
/**
 * Wraps the raw int in ReaderKind, then asks whether this state was read by that kind of reader.
 */
fun StateObjectImpl.c(kind: Int) = isReadIn(ReaderKind(kind))
val SaverScope.d: SaverScope? get() = this
fun SaverScope.a(v: Any) = canBeSaved(v)
fun <T : Any> SnapshotStateObserver.a(t: T, f: (T) -> Unit, b: () -> Unit) = observeReads(t, f, b)

// Geometry, alignment and modifiers
val IntSize.a: Long get() = packedValue
fun Rect.g(o: Rect) = overlaps(o)
fun Rect.b() = center
fun Rect.a(o: Offset) = contains(o)
fun Alignment.Vertical.a(size: Int, space: Int) = align(size, space)
/**
 * Takes and returns packed Longs: both IntSize arguments are rebuilt from their bits, and the
 * aligned IntOffset comes back packed with x high. With Alignment.Center, a 20 by 10 size in a 100
 * by 50 space gives offset (40, 20).
 */
fun Alignment.a(size: Long, space: Long, ld: LayoutDirection): Long = align(IntSize(size), IntSize(space), ld).packedValue
fun Alignment.Horizontal.a(size: Int, space: Int, ld: LayoutDirection) = align(size, space, ld)
fun Modifier.d(o: Modifier) = then(o)
fun AbstractComposeView.a(changed: Int, c: Composer) = invokeComposable(c) { Content() }
val IntRect.a get() = left
val IntRect.b get() = top
val IntRect.c get() = right
val IntRect.d get() = bottom
fun IntRect.a() = height

// Path building (ImageVector)
fun PathBuilder.i(x: Float, y: Float) = moveTo(x, y)
/**
 * e and k draw to absolute coordinates, while f and l move relative to the current point.
 */
fun PathBuilder.e(x: Float) = horizontalLineTo(x)
fun PathBuilder.k(y: Float) = verticalLineTo(y)
fun PathBuilder.f(dx: Float) = horizontalLineToRelative(dx)
/**
 * Takes two control points and then the end point, all as offsets from the current point.
 */
fun PathBuilder.d(a: Float, b: Float, c: Float, d: Float, e: Float, f: Float) = curveToRelative(a, b, c, d, e, f)
fun PathBuilder.l(dy: Float) = verticalLineToRelative(dy)
fun PathBuilder.b() = close()
fun PathBuilder.h(dx: Float, dy: Float) = lineToRelative(dx, dy)
fun PathBuilder.g(x: Float, y: Float) = lineTo(x, y)
/**
 * The PathNode list built so far.
 */
val PathBuilder.a get() = nodes

// Material3 theme values
val Typography.j get() = bodyLarge
val Typography.k get() = bodyMedium
val Shapes.c get() = medium
/**
 * Color.value is a ULong, and toLong keeps all 64 bits, so g0.P_2 rebuilds the same colour from
 * it.
 */
val ColorScheme.w: Long get() = error.value.toLong()
