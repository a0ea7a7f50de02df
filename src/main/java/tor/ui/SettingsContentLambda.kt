/*
 * Dispatches one two-argument callback on id, and each branch reads or writes the single
 * MutableState it was built with. Id 0 takes two bounds objects and stores a TransformOrigin, and
 * any id outside 0 to 13 stores a Float. Ids 1 to 13 treat the arguments as a Composer and a
 * changed-flags Int: they skip when the flags and composer allow it, and otherwise draw from
 * state.value. Ids 2, 6 and 11 build a new instance on the same state with ids 1, 5 and 10 as
 * nested content. So state.value must hold the type its id casts to, or the cast throws
 * ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tor.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.TransformOrigin
import com.example.mempal.R
import shrunk.*

import settings.ServerAddress
import settings.ServerSettings
import app.ui.SettingsComposables
import theme.AppColors
import tor.ConnectionStatus

/**
 * The meaning and type of state.value are fixed by id, so one state must never be paired with an
 * id that casts it to a different type.
 */
class SettingsContentLambda(val state: MutableState<Any?>, val id: Int) : (Any?, Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?) {
        // Both values are read on every call whatever the id. Only ids 11 and 13 compare against
        // empty, and ids 2, 4, 5, 6 and 13 build on modifier.
        val empty = M.l_2.a
        val modifier = Z.m_2.a
        when (id) {
            0 -> {
                // Both arguments must be T0.i instances, and the code reads .a and .c as the
                // horizontal edges and .b and .d as the vertical ones.
                val anchorBounds = first as T0.i
                val menuBounds = second as T0.i
                val margin = J.B0_2.a
                val menuLeft = menuBounds.a
                val pivotX: Float
                // pivotX is 0 when the menu starts at or right of the anchor's right edge, and 1
                // when it ends at or left of the anchor's left edge. Otherwise it is the midpoint
                // of the overlap as a fraction of the menu's span. For example, anchor 100..200
                // and menu 50..250 give (200 + 100) / 2 = 150, then 150 - 50 = 100, then 100 / 200
                // = 0.5. The /2 is integer division.
                if (menuLeft < anchorBounds.c) {
                    val menuRight = menuBounds.c
                    val anchorLeft = anchorBounds.a
                    pivotX = if (menuRight <= anchorLeft) {
                        1.0f
                    } else if (menuRight - menuLeft != 0) {
                        val max = Math.max(anchorLeft, menuLeft)
                        ((Math.min(anchorBounds.c, menuRight) + max) / 2 - menuLeft).toFloat() / (menuRight - menuBounds.a)
                    } else {
                        0.0f
                    }
                } else {
                    pivotX = 0.0f
                }
                val menuTop = menuBounds.b
                val anchorBottom = anchorBounds.d
                var pivotY = 1.0f
                // pivotY is 0 when the menu top is at or below the anchor bottom, and stays 1 when
                // the menu bottom is at or above the anchor top. Otherwise the overlap midpoint is
                // taken relative to menuTop and divided by menuBounds.a(), with 0 used when that
                // is 0. For example, anchor 0..40 and menu 10..110 give (40 + 10) / 2 - 10 = 15.
                if (menuTop < anchorBottom) {
                    val menuBottom = menuBounds.d
                    val anchorTop = anchorBounds.b
                    if (menuBottom > anchorTop) {
                        pivotY = if (menuBounds.a() != 0) {
                            val max = Math.max(anchorTop, menuTop)
                            ((Math.min(anchorBottom, menuBottom) + max) / 2 - menuTop).toFloat() / menuBounds.a()
                        } else {
                            0.0f
                        }
                    }
                } else {
                    pivotY = 0.0f
                }
                // both fractions packed into one long, x in the high half
                val packed = (pivotX.toRawBits().toLong() shl 32) or (pivotY.toRawBits().toLong() and 0xffffffffL)
                // The 0xffffffffL mask keeps the sign extension of pivotY's bits from overwriting
                // the X half of the packed long.
                state.value = TransformOrigin(packed)
            }
            1 -> {
                val composer = first as Composer
                // When the low two bits of the flags equal 2 and the composer is skipping, the
                // whole group is skipped. Otherwise the composable lambda held in state.value is
                // invoked with flags 0.
                if (((second as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (state.value as (Composer, Int) -> Any?).invoke(composer, 0)
                }
            }
            2 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The content passed here is a new instance with id 1 on the same state, so it
                    // ends up invoking the composable stored in state.value.
                    a.a_2.k(
                        F0.k_2.a(modifier, false, W0.c_2.d),
                        U.p_2.c(-533674951, composer, SettingsContentLambda(state, 1)),
                        composer,
                        48
                    )
                }
            }
            3 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val local = W0.m_2.a
                    (state.value as (Composer, Int) -> Any?).invoke(composer, 0)
                }
            }
            4 -> {
                val composer = first as Composer
                // Ids 4 to 13 test the flags with mask 0xb instead of 3 before deciding to skip.
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val painter = a.b_2.B(R.drawable.ic_settings_24, composer)
                    val iconModifier = androidx.compose.foundation.layout.c_2.j(modifier, 24f)
                    // Only CONNECTED gives full alpha 1.0. Every other status gives 0.5, passed as
                    // the third float argument.
                    val alpha = when (state.value as ConnectionStatus) {
                        ConnectionStatus.CONNECTED -> 1.0f
                        else -> 0.5f
                    }
                    L1.O_2.d(
                        painter,
                        "Tor Status",
                        androidx.compose.ui.graphics.a_2.b(iconModifier, 0.0f, 0.0f, alpha, 0.0f, 0.0f, null, false, 131067),
                        null,
                        null,
                        0.0f,
                        null,
                        composer,
                        56,
                        120
                    )
                }
            }
            5 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val ordinal = (state.value as ConnectionStatus).ordinal
                    // The label follows the ordinal, not the constant as in id 4, so it depends on
                    // ConnectionStatus's declaration order. Ordinal 0 and any ordinal beyond 2
                    // read as disconnected.
                    val text = when (ordinal) {
                        1 -> "Tor Connecting..."
                        2 -> "Tor Connected"
                        else -> "Tor Disconnected"
                    }
                    val textModifier = androidx.compose.foundation.layout.b_2.e(modifier, 12f)
                    val style = (composer.k(J.J1_2.a) as J.I1_2).j
                    J.C1_2.b(
                        text, textModifier, g0.t_2.d, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        style, composer, 432, 0, 65528
                    )
                }
            }
            6 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The body is a new instance with id 5 on the same state, so this branch wraps
                    // the status text from id 5 in a panel coloured AppColors.panelColor.
                    J.u1_2.a(
                        androidx.compose.foundation.layout.b_2.e(modifier, 8f),
                        (composer.k(J.r1_2.a) as J.q1_2).c,
                        AppColors.panelColor,
                        0L,
                        4f,
                        0.0f,
                        null,
                        U.p_2.b(-686447921, composer, SettingsContentLambda(state, 5)),
                        composer,
                        12607878,
                        104
                    )
                }
            }
            7 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // state.value must be a Boolean here, and ids 10 and 12 make the same call.
                    J.b0_2.a.a(state.value as Boolean, null, composer, 0)
                }
            }
            8 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Both messages are shown only as error text. Which one appears depends on
                    // whether ServerAddress.shouldUseDefault accepts the current string in
                    // state.value.
                    J.C1_2.b(
                        if (ServerAddress.shouldUseDefault(state.value as String)) "Use default server option instead"
                        else "URL must start with http:// or https://",
                        null, (composer.k(J.M_2.a) as J.K_2).w, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131066
                    )
                }
            }
            9 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // isOnionAddress receives the MutableState itself rather than its value, and
                    // picks the label from it.
                    J.C1_2.b(
                        if (ServerSettings.isOnionAddress(state)) "Onion Address" else "Server Address",
                        null, AppColors.labelColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 384, 0, 131066
                    )
                }
            }
            10 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    J.b0_2.a.a(state.value as Boolean, null, composer, 0)
                }
            }
            11 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.R(-1328041251)
                    var remembered = composer.G()
                    // The value from composer.G() is compared by identity with empty. Only on a
                    // match is A.q_2(state, 6) built and given to composer.Z; otherwise the
                    // earlier value is reused as onClick.
                    if (remembered === empty) {
                        remembered = A.q_2(state, 6)
                        composer.Z(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.p(false)
                    // The button's content is a new instance with id 10 on the same state, so it
                    // draws from the same Boolean.
                    J.h1_2.e(
                        onClick, null, false, null, null,
                        U.p_2.b(2144937874, composer, SettingsContentLambda(state, 10)),
                        composer, 196614, 30
                    )
                }
            }
            12 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    J.b0_2.a.a(state.value as Boolean, null, composer, 0)
                }
            }
            13 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // inlined column node holding the hint text and the input field
                    val columnPolicy = w.r_2.a(w.j_2.c, Z.b_2.m, composer, 0)
                    // hash, locals and the materialized modifier are taken before the node is
                    // started. They are then written onto it by the M.d_2.G calls below.
                    val hash = composer.P
                    val locals = composer.m()
                    val materialized = Z.a_2.d(composer, modifier)
                    val factory = y0.j_2.b
                    composer.T()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.c0()
                    }
                    M.d_2.G(composer, columnPolicy, y0.j_2.e)
                    M.d_2.G(composer, locals, y0.j_2.d)
                    val setHash = y0.j_2.f
                    // The hash setter runs when composer.O is true, or when the value read back
                    // differs from the current hash.
                    if (composer.O || composer.G() != hash) {
                        kotlinx.coroutines.flow.a_2.m(hash, composer, hash, setHash)
                    }
                    M.d_2.G(composer, materialized, y0.j_2.c)
                    val style = (composer.k(J.J1_2.a) as J.I1_2).k
                    J.C1_2.b(
                        "Enter update frequency in hours (1-24)",
                        androidx.compose.foundation.layout.b_2.i(modifier, 0.0f, 0.0f, 0.0f, 8f, 7),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 54, 0, 65532
                    )
                    // state.value must be a String, and the field shows it unchanged. Its edits
                    // arrive through the cached onValueChange below.
                    val value = state.value as String
                    val keyboardOptions = A.m0_2(3, 123)
                    val fieldModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    composer.R(-64373958)
                    var remembered = composer.G()
                    // Same cached-callback pattern as id 11. A.N0_2(state, 4) is built only when
                    // the slot read back is empty.
                    if (remembered === empty) {
                        remembered = A.N0_2(state, 4)
                        composer.Z(remembered)
                    }
                    val onValueChange = remembered as (String) -> Unit
                    composer.p(false)
                    J.Y0_2.a(
                        value, onValueChange, fieldModifier, false, false, null, SettingsComposables.frequencyLabel,
                        null, null, null, null, null, null, false, null, keyboardOptions, null, true, 0, 0, null, null,
                        null, composer, 1573296, 12779520, 0, 8224696
                    )
                    composer.p(true)
                }
            }
            else -> {
                // Every id not matched above, negative ones included, lands here. first must be a
                // Number, and its Float value replaces state.value.
                val floatValue = (first as Number).toFloat()
                (second as Number).toFloat()
                val local = f2.i.a
                state.value = floatValue
            }
        }
    }
}
