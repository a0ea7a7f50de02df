/*
 * Forwards Material 3 calls that take a Composer, change ints and, in most cases, a def bitmask
 * after their ordinary arguments to the real composables and defaults. Each call runs through
 * invokeComposable or invokeComposableForResult on the given Composer. Colours arrive as packed
 * Long values and go through color; sizes come as Float dp values, and text units as packed Long
 * values wrapped in TextUnit. Where def is used, each argument goes through def.pick with its
 * parameter position and a fallback.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

// androidx.compose.material3 under the shrinker's names: compiled-form calls forward to the real
// composables, with each `$default` bit honoured.
package J

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalShapes
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.MenuVerticalMargin
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.ripple
import androidx.compose.material3.tokens.ShapeKeyTokens
import androidx.compose.material3.value
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.invokeComposableForResult
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import shrunk.fn
import shrunk.pick

/**
 * Short names for the Material 3 typography, shapes and colour-scheme types.
 */
typealias I1_2 = androidx.compose.material3.Typography
typealias q1_2 = androidx.compose.material3.Shapes
typealias K_2 = androidx.compose.material3.ColorScheme

/**
 * The Long is read bit for bit as the packed ULong that Color wraps.
 */
private fun color(c: Long) = Color(c.toULong())
/**
 * The fallback packed colour for Text when its colour bit is set.
 */
private const val UNSPECIFIED = 0x10L

/**
 * These hold the composition locals themselves, not their current values.
 */
object J1_2 { val a = LocalTypography }
object M_2 { val a = LocalColorScheme }

object r1_2 {
    val a = LocalShapes
    /**
     * token is one-based: 1 picks the first ShapeKeyTokens entry, resolved against the current
     * theme, while 0 or a value past the last entry throws.
     */
    fun a(token: Int, c: Composer): Shape = invokeComposableForResult(c) { ShapeKeyTokens.entries[token - 1].value }
}

object C1_2 {
    fun b(
        text: String, m: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, decoration: TextDecoration?, align: TextAlign?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?, c: Composer, ch: Int, ch1: Int, def: Int,
    ) = invokeComposable(c) {
        // Positions start with text at 0, so bits 1 to 16 follow the parameters after it; because
        // ?: follows pick, a null modifier or style falls back to Modifier or
        // LocalTextStyle.current whether or not its bit is set.
        Text(
            text, def.pick(1, m, null) ?: Modifier, color(def.pick(2, color, UNSPECIFIED)),
            TextUnit(def.pick(3, fontSize, TextUnit.Unspecified.packedValue)), def.pick(4, fontStyle, null),
            def.pick(5, fontWeight, null), def.pick(6, fontFamily, null),
            TextUnit(def.pick(7, letterSpacing, TextUnit.Unspecified.packedValue)), def.pick(8, decoration, null),
            def.pick(9, align, null), TextUnit(def.pick(10, lineHeight, TextUnit.Unspecified.packedValue)),
            TextOverflow(def.pick(11, overflow, 1)), def.pick(12, softWrap, true), def.pick(13, maxLines, Int.MAX_VALUE),
            def.pick(14, minLines, 1), def.pick(15, onLayout, null), def.pick(16, style, null) ?: LocalTextStyle.current,
        )
    }
}

object i1_2 {
    /**
     * bounded falls back to true, and the radius falls back to Dp.Unspecified's float value.
     */
    fun a(bounded: Boolean, radius: Float, c: Composer, ch: Int, def: Int) =
        ripple(def.pick(0, bounded, true), Dp(def.pick(1, radius, Dp.Unspecified.value)))
}

object h1_2 {
    /**
     * Thickness and colour go straight to HorizontalDivider with no default handling; only a null
     * modifier falls back.
     */
    fun d(m: Modifier?, thickness: Float, color: Long, c: Composer, ch: Int, def: Int) =
        invokeComposable(c) { HorizontalDivider(m ?: Modifier, Dp(thickness), color(color)) }

    fun b(
        onClick: () -> Unit, m: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?, elevation: ButtonElevation?,
        border: BorderStroke?, padding: PaddingValues?, source: MutableInteractionSource?, content: Any, c: Composer, ch: Int, def: Int,
    ) = invokeComposable(c) {
        // elevation is tested directly with 32, bit 5, counting onClick as 0: a set bit gives
        // buttonElevation(), and a clear bit passes elevation as given, even null.
        Button(
            onClick, def.pick(1, m, null) ?: Modifier, def.pick(2, enabled, true), def.pick(3, shape, null) ?: ButtonDefaults.shape,
            def.pick(4, colors, null) ?: ButtonDefaults.buttonColors(),
            if (def and 32 != 0) ButtonDefaults.buttonElevation() else elevation, def.pick(6, border, null),
            def.pick(7, padding, null) ?: ButtonDefaults.ContentPadding, def.pick(8, source, null),
            content.fn<@Composable RowScope.() -> Unit>(),
        )
    }

    fun e(onClick: () -> Unit, m: Modifier?, enabled: Boolean, colors: IconButtonColors?, source: MutableInteractionSource?, content: Any, c: Composer, ch: Int, def: Int) =
        invokeComposable(c) {
            // Null colours fall back to iconButtonColors(), and content is cast to a plain
            // composable slot.
            IconButton(onClick, def.pick(1, m, null) ?: Modifier, def.pick(2, enabled, true),
                def.pick(3, colors, null) ?: androidx.compose.material3.IconButtonDefaults.iconButtonColors(),
                def.pick(4, source, null), content.fn<@Composable () -> Unit>())
        }
}

object q_2 {
    val a = ButtonDefaults
    fun a(container: Long, content: Long, c: Composer, def: Int) = invokeComposableForResult(c) {
        val given = color(container)
        // When bit 1 (value 2) is set, the content colour is derived from the container with
        // contentColorFor; the container itself is always used as given.
        ButtonDefaults.buttonColors(given, if (def and 2 != 0) contentColorFor(given) else color(content))
    }
}

object N0_2 {
    fun a(m: Modifier?, container: Long, content: Long, elevation: Float, insets: WindowInsets?, items: Any, c: Composer, ch: Int) =
        invokeComposable(c) {
            // Zero stands for "not given": 0L container or content and 0f elevation take the
            // navigation bar's defaults, with content derived from the resolved background.
            val bg = if (container == 0L) NavigationBarDefaults.containerColor else color(container)
            NavigationBar(m ?: Modifier, bg, if (content == 0L) MaterialTheme.colorScheme.contentColorFor(bg) else color(content),
                if (elevation == 0f) NavigationBarDefaults.Elevation else Dp(elevation), insets ?: NavigationBarDefaults.windowInsets,
                items.fn<@Composable RowScope.() -> Unit>())
        }
}

object q0_2 {
    /**
     * The tint goes straight through color with no default.
     */
    fun b(icon: ImageVector, desc: String?, m: Modifier?, tint: Long, c: Composer, ch: Int, def: Int) =
        invokeComposable(c) { Icon(icon, desc, m ?: Modifier, color(tint)) }
}

object u1_2 {
    fun a(m: Modifier?, shape: Shape?, color: Long, content: Long, tonal: Float, shadow: Float, border: BorderStroke?, body: Any, c: Composer, ch: Int, def: Int) =
        invokeComposable(c) {
            val bg = color(color)
            // Bit 3 (value 8) derives the content colour from the background; the shape falls back
            // to RectangleShape, and the tonal and shadow elevations are plain dp values.
            Surface(def.pick(0, m, null) ?: Modifier, def.pick(1, shape, null) ?: androidx.compose.ui.graphics.RectangleShape, bg,
                if (def and 8 != 0) MaterialTheme.colorScheme.contentColorFor(bg) else color(content), Dp(tonal), Dp(shadow),
                def.pick(6, border, null), body.fn<@Composable () -> Unit>())
        }
}

object b0_2 {
    /**
     * a is the object itself, so b0_2.a.a(...) and b0_2.a(...) reach the same function.
     */
    val a = this
    fun a(expanded: Boolean, m: Modifier?, c: Composer, ch: Int) =
        invokeComposable(c) { ExposedDropdownMenuDefaults.TrailingIcon(expanded, m ?: Modifier) }
}

object Y0_2 {
    fun a(
        value: String, onValueChange: (String) -> Unit, m: Modifier?, enabled: Boolean, readOnly: Boolean, style: TextStyle?,
        label: Any?, placeholder: Any?, leading: Any?, trailing: Any?, prefix: Any?, suffix: Any?, supporting: Any?,
        isError: Boolean, visual: VisualTransformation?, keyboard: KeyboardOptions?, actions: KeyboardActions?, singleLine: Boolean,
        maxLines: Int, minLines: Int, source: MutableInteractionSource?, shape: Shape?, colors: TextFieldColors?,
        c: Composer, ch: Int, ch1: Int, ch2: Int, def: Int,
    ) = invokeComposable(c) {
        // Turns a picked slot argument into an optional composable, so a slot left out becomes
        // null.
        fun slot(bit: Int, s: Any?) = def.pick(bit, s, null).fn<(@Composable () -> Unit)?>()
        // Resolved first because the maxLines fallback depends on it: 1 for single-line fields,
        // Int.MAX_VALUE otherwise.
        val single = def.pick(17, singleLine, false)
        // Positions run from value at 0 to colors at 22; the modifier, style, transformation,
        // keyboard settings, shape and colours also fall back when null.
        OutlinedTextField(
            value, onValueChange, def.pick(2, m, null) ?: Modifier, def.pick(3, enabled, true), def.pick(4, readOnly, false),
            def.pick(5, style, null) ?: LocalTextStyle.current, slot(6, label), slot(7, placeholder), slot(8, leading),
            slot(9, trailing), slot(10, prefix), slot(11, suffix), slot(12, supporting), def.pick(13, isError, false),
            def.pick(14, visual, null) ?: VisualTransformation.None, def.pick(15, keyboard, null) ?: KeyboardOptions.Default,
            def.pick(16, actions, null) ?: KeyboardActions.Default, single,
            def.pick(18, maxLines, if (single) 1 else Int.MAX_VALUE), def.pick(19, minLines, 1), def.pick(20, source, null),
            def.pick(21, shape, null) ?: OutlinedTextFieldDefaults.shape, def.pick(22, colors, null) ?: OutlinedTextFieldDefaults.colors(),
        )
    }
}

object B0_2 {
    val a = MenuVerticalMargin
}
