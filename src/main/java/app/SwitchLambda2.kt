/*
 * Dispatches one two-argument call on kind, and each branch casts p1, p2 and target to the types
 * that branch needs. The result is Unit unless a branch returns its own value. Kinds 2, 7 to 11
 * and the else branch are composable bodies that either run or skip through the composer. Kinds 3,
 * 4 and 6 react to a set of changed objects. Kinds 14 to 16 turn a packed size into a new packed
 * value, and the rest forward drag deltas, compare rectangles, check lists to save, combine
 * modifiers, launch work or observe drawing. No state is kept between calls except what target
 * holds.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app

import shrunk.*

import J.C1_2
import J.I1_2
import J.J1_2
import J.h1_2
import J.i1_2
import J.r1_2

import M.f1_2

import android.content.Context
import android.graphics.RectF

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

import com.example.mempal.api.FeeRates

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * kind picks the branch and so fixes the type target must have. Any kind outside 0 to 17 reaches
 * the else branch, which expects target to be a z0.a_2.
 */
class SwitchLambda2(val kind: Int, val target: Any?) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as PointerInputChange
                // packedValue holds both coordinates of the Offset in one Long, and onDrag
                // receives it unchanged. The change in p1 is only cast.
                val delta = (p2 as Offset).packedValue
                (target as DragObserver).onDrag(delta)
            }
            1 -> {
                val ourRect = p1 as RectF
                val theirRect = p2 as RectF
                val our = g0.J_2.F(ourRect)
                val their = g0.J_2.F(theirRect)
                // Only the value 4 selects our.g(their). Every other value, 0 or negative
                // included, takes the else arm, which passes our.b() to their.a.
                val direction = (target as E.q_2).a
                return when (direction) {
                    4 -> our.g(their)
                    else -> their.a(our.b())
                }
            }
            2 -> {
                val composer = p1 as Composer
                // The body runs unless the low two bits of p2 equal 2 and the composer is skipping.
                // For example, p2 = 6 gives 6 and 3 = 2, so skipping decides; p2 = 1 always runs it.
                if ((p2 as Number).toInt() and 3 != 2 || !composer.skipping) {
                    val a = androidx.compose.ui.layout.a_2.c(Z.m_2.a, "indicatorRipple")
                    val b = L.l_2.a
                    val c = U1.f.h(a, r1_2.a(5, composer))

                    // target is cast to K.m_2 only when the body runs, so a wrong target fails
                    // here and not when the composer skips.
                    w.n_2.a(androidx.compose.foundation.e_2.a(c, target as K.m_2, i1_2.a(false, 0f, composer, 0, 7)), composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                val change = p1 as Set<*>
                val state = p2 as X.g_2
                val host = target as M.H0_2

                // result stays null when the state check below fails, so in that case nothing is
                // resumed.
                var result: CancellableContinuation<Unit>? = null
                // All reads and updates of host happen under host.b. The continuation is resumed
                // below, after the lock is released, so code it resumes does not run while
                // host.b is held.
                synchronized(host.b) {
                    // A state that compares below Idle skips the whole block, so the changes are
                    // not added to host.g and host.t() is not called.
                    if ((host.r.value as M.A0_2) >= M.A0_2.Idle) {
                        val pending = host.g
                        // An O.g_2 is read through its backing set's slots. Any other Set is
                        // iterated directly in the else arm with the same filter.
                        if (change is O.g_2) {
                            // Walks the occupied slots of the backing scatter set
                            val set = change.c
                            val elements = set.b
                            val metadata = set.a
                            // lastIndex is the last group read. When metadata.size is under 2 it
                            // is negative and nothing is walked.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var group = 0
                                while (true) {
                                    var slot = metadata[group]
                                    // Each byte of a metadata word describes one slot. The word is
                                    // skipped only when every byte has its high bit set and bit 0
                                    // clear, which means none of its eight slots passes the
                                    // under-128 test below.
                                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // This is 8 for every group before lastIndex and 7 for the
                                        // group at lastIndex. The 7 also ends the loop.
                                        // For example, with metadata.size 3, group 0 reads 8 slots
                                        // and group 1 reads 7.
                                        val count = 8 - ((group - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            // A slot is occupied when its low byte is under 128,
                                            // that is, when its high bit is clear. The shift at
                                            // the end of each pass brings the next slot's byte
                                            // down.
                                            if ((slot and 0xffL) < 128L) {
                                                // group shl 3 is group times 8, so group 2, slot 5
                                                // reads elements[21].
                                                val element = elements[(group shl 3) + j]
                                                // An element of type X.w_2 is added only when its
                                                // c(1) is true. Every other element is always added
                                                // to host.g through d.
                                                if (element !is X.w_2 || element.c(1)) {
                                                    pending.d(element)
                                                }
                                            }
                                            slot = slot shr 8
                                        }
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    // Groups whose word test rejected every slot still reach this
                                    // check, so the walk goes on until lastIndex.
                                    if (group == lastIndex) {
                                        break
                                    }
                                    group++
                                }
                            }
                        } else {
                            for (element in change) {
                                if (element is X.w_2 && !element.c(1)) {
                                    continue
                                }
                                pending.d(element)
                            }
                        }
                        // host.t() runs only after this call's changes are in host.g, while the
                        // lock is still held.
                        result = host.t()
                    }
                }
                // The safe call skips resuming when t() returned null or when the state check
                // failed.
                result?.resumeWith(Result.success(Unit))
            }
            4 -> {
                val change = p1 as Set<*>
                val state = p2 as X.g_2

                // Unlike kind 3, this walk tests c(4) rather than c(1), and at the first element
                // that qualifies it sends the whole set, not that element.
                if (change is O.g_2) {
                    // Walks the occupied slots of the backing scatter set
                    val set = change.c
                    val elements = set.b
                    val metadata = set.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var group = 0
                        while (true) {
                            var slot = metadata[group]
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val count = 8 - ((group - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        val element = elements[(group shl 3) + j]
                                        if (element !is X.w_2 || element.c(4)) {
                                            (target as Channel<Set<*>>).trySend(change)
                                            // Returning here means an O.g_2 causes at most one
                                            // trySend per call, however many of its elements
                                            // qualify.
                                            return Unit
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (group == lastIndex) {
                                break
                            }
                            group++
                        }
                    }
                    // This is reached when no slot qualifies, so an O.g_2 never falls through to
                    // the generic check below.
                    return Unit
                }

                // any stops at the first match, so other Sets also cause at most one send per
                // call.
                if (change.any { it !is X.w_2 || it.c(4) }) {
                    (target as Channel<Set<*>>).trySend(change)
                }
            }
            5 -> {
                val state = p1 as W.b_2
                // target produces the list from the state and p2, and its result must be a List or
                // the cast fails.
                val rememberedList = (target as T0_2).invoke(state, p2) as List<*>

                for (index in 0 until rememberedList.size) {
                    val item = rememberedList[index]
                    if (item != null) {
                        val canBeSaved = state.d
                        // A null item is never checked. A non-null item is rejected only when
                        // state.d is non-null and its a returns false for that item.
                        if (canBeSaved != null && !canBeSaved.a(item)) {
                            throw IllegalArgumentException("item can't be saved")
                        }
                    }
                }

                // An empty list is returned as null. A non-empty one comes back as a new ArrayList
                // holding the same items, so [x, y] becomes a new list [x, y].
                return if (rememberedList.isNotEmpty()) ArrayList(rememberedList) else null
            }
            6 -> {
                val change = p1 as Set<*>
                val state = p2 as X.g_2

                val stateInfo = target as X.t_2
                while (true) {
                    val old = stateInfo.b.get()
                    // b grows one step with each notification. Starting from null, a set S1 is
                    // stored as S1, then S2 turns it into [S1, S2], and S3 then gives [S1, S2,
                    // S3].
                    val new: Collection<*> = if (old == null) {
                        change
                    } else if (old is Set<*>) {
                        listOf(old, change)
                    } else if (old is List<*>) {
                        old + listOf(change)
                    } else {
                        // Any other stored type is an error, and the value returned by M.q_2.c is
                        // thrown.
                        throw M.q_2.c("Unexpected notification")
                    }

                    // If b changed since it was read, the merge is rebuilt from the
                    // newer value.
                    if (stateInfo.b.compareAndSet(old, new)) {
                        break
                    }
                }
                // The callback in stateInfo.a runs only when X.t_2.a(stateInfo) is true, and only
                // after the merged value has been stored.
                if (X.t_2.a(stateInfo)) {
                    (stateInfo.a as Function1<Any?, Any?>).invoke(n_2(21, stateInfo))
                }
            }
            7 -> {
                val composer = p1 as Composer
                // Branches 7 to 11 test the bits in 0xb rather than 3. p2 = 2 or 6 defers to skipping.
                // p2 = 0, 1, 8 or 10 always runs the body.
                if ((p2 as Number).toInt() and 0xb != 2 || !composer.skipping) {
                    Y1.j0_2.o(target as FeeRates, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            8 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 0xb != 2 || !composer.skipping) {
                    val modifier = Z.m_2.a
                    // layoutClass, locals and appliedModifier are all computed before T(), and
                    // they are written through M.d_2.G only after the l or c0 step.
                    val layoutClass = w.r_2.a(w.j_2.c, Z.b_2.m, composer, 0)
                    val ir = composer.P
                    val locals = composer.m()
                    val appliedModifier = Z.a_2.d(composer, modifier)
                    val b = y0.j_2.b
                    // Every path after T() reaches p(true) below.
                    composer.T()
                    // composer.O chooses l(b) over c0(), and the same flag is tested again before
                    // the f step below.
                    if (composer.O) {
                        composer.l(b)
                    } else {
                        composer.c0()
                    }
                    M.d_2.G(composer, layoutClass, y0.j_2.e)
                    M.d_2.G(composer, locals, y0.j_2.d)
                    val metrics_f = y0.j_2.f
                    // The f step runs when composer.O is set or when G() differs from ir, the
                    // value read from composer.P before T().
                    if (composer.O || composer.G() != ir) {
                        kotlinx.coroutines.flow.a_2.m(ir, composer, ir, metrics_f)
                    }
                    M.d_2.G(composer, appliedModifier, y0.j_2.c)
                    h1_2.d(null, 0.90f, g0.t_2.b(0.2F, c2.a_2.e), composer, 432, 1)
                    val color = c2.a_2.d
                    // target must be an M.l0_2 here, and it reaches the content only inside X0_2
                    // with kind 4.
                    J.N0_2.a(null, color, 0L, 0.0f, null, U.p_2.b(-350262314, composer, X0_2(4, target as M.l0_2)), composer, 196656)

                    composer.p(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            9 -> {
                val composer = p1 as Composer

                if ((p2 as Number).toInt() and 0xb != 2 || !composer.skipping) {
                    val modifier = Z.m_2.a
                    val composable = androidx.compose.foundation.layout.c_2.c(modifier, 1F)
                    val layoutClass = w.N_2.a(w.j_2.e, Z.b_2.k, composer, 0x36)
                    val ir = composer.P
                    val locals = composer.m()
                    val appliedModifier = Z.a_2.d(composer, composable)
                    val b = y0.j_2.b
                    composer.T()
                    if (composer.O) {
                        composer.l(b)
                    } else {
                        composer.c0()
                    }
                    M.d_2.G(composer, layoutClass, y0.j_2.e)
                    M.d_2.G(composer, locals, y0.j_2.d)
                    val metrics_f = y0.j_2.f
                    if (composer.O || composer.G() != ir) {
                        kotlinx.coroutines.flow.a_2.m(ir, composer, ir, metrics_f)
                    }
                    M.d_2.G(composer, appliedModifier, y0.j_2.c)

                    // Of the four floats passed to b_2.i, only the third, 8, is non-zero.
                    val columnModifier = androidx.compose.foundation.layout.b_2.i(w.P_2.a(w.P_2.a, modifier), 0F, 0F, 8F, 0F, 11)
                    // The text style is the j field of the composer's current I1_2 value for
                    // J1_2.a.
                    val style = (composer.k(J1_2.a) as I1_2).j
                    val color = g0.t_2.d
                    // Display message
                    C1_2.b(
                        "If widgets don't update properly, enable \"unrestricted\" app battery usage.", columnModifier, color,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 390, 0, 65528,
                    )

                    // Builds the icon once and caches it
                    val icon = q0.c_2.a_3 ?: run {
                        val builder = m0.e_2(
                            "AutoMirrored.Filled.OpenInNew",
                            24.0f,
                            24.0f,
                            24.0f,
                            24.0f,
                            0L,
                            0,
                            true,
                            96,
                        )
                        val defaultNodes = m0.I_2.a
                        val fill = g0.P_2(g0.t_2.b)
                        val path = f1_2(1)
                        path.i(19.0f, 19.0f)
                        path.e(5.0f)
                        path.k(5.0f)
                        path.f(7.0f)
                        path.k(3.0f)
                        path.e(5.0f)
                        path.d(-1.11f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.l(14.0f)
                        path.d(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
                        path.f(14.0f)
                        path.d(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.l(-7.0f)
                        path.f(-2.0f)
                        path.l(7.0f)
                        path.b()
                        path.i(14.0f, 3.0f)
                        path.l(2.0f)
                        path.f(3.59f)
                        path.h(-9.83f, 9.83f)
                        path.h(1.41f, 1.41f)
                        path.g(19.0f, 6.41f)
                        path.k(10.0f)
                        path.f(2.0f)
                        path.k(3.0f)
                        path.f(-7.0f)
                        path.b()
                        m0.e_2.a(builder, path.a, fill)
                        // Storing the built value in q0.c_2.a_3 makes later runs take the left
                        // side of the elvis and skip building the path.
                        builder.b().also { q0.c_2.a_3 = it }
                    }

                    // target must be a Context. It goes into Y1.a0_2 with kind 0 and is passed to
                    // c_2.c together with the modifier from c_2.j(modifier, 20f).
                    J.q0_2.b(
                        icon,
                        "Open battery settings",
                        androidx.compose.foundation.c_2.c(
                            androidx.compose.foundation.layout.c_2.j(modifier, 20f),
                            false,
                            null,
                            Y1.a0_2(target as Context, 0),
                            7,
                        ),
                        color,
                        composer,
                        3120,
                        0,
                    )

                    // Both the cached path and the freshly built path lead here, so every T() in
                    // this branch is matched by one p(true).
                    composer.p(true)

                } else {
                    composer.skipToGroupEnd()
                }
            }
            10 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 0xb != 2 || !composer.skipping) {
                    val inputBox = target
                    C1_2.b(
                        when (inputBox) {
                            15L -> "15 minutes"
                            30L -> "30 minutes"
                            60L -> "1 hour"
                            else -> "Custom..."
                        },
                        null, 0L, 0L, null,
                        null, null, 0L,
                        null, null, 0L,
                        0, false, 0, 0,
                        null, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            11 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 0xb != 2 || !composer.skipping) {
                    val defaults = J.q_2.a
                    val layoutClass = J.q_2.a(c2.a_2.b, 0L, composer, 0xe)
                    val column = androidx.compose.foundation.layout.c_2.c(Z.m_2.a, 1F)
                    val content = Y1.d_2.A
                    // target must be of type i. The column modifier and Y1.d_2.A go in as the
                    // second and tenth arguments.
                    h1_2.b(target as i, column, false, null, layoutClass, null, null, null, null, content, composer, 805306416, 0x1ec)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            12 -> {
                val modifier = p1 as Modifier
                var n: Modifier = p2 as Modifier.Element
                // Only a Z.k_2 element is replaced. Its b is called with Z.m_2.a, the composer and
                // 0, and the result goes through Z.a_2.c. Any other element is passed on as it is.
                if (n is Z.k_2) {
                    val composed = n.b as Function3<Modifier, Composer, Int, Modifier>
                    val composer = target as Composer
                    n = Z.a_2.c(composer, composed.invoke(Z.m_2.a, composer, 0))
                }

                // modifier.d joins the modifier built so far with this one element, so each call
                // adds exactly one element.
                return modifier.d(n)
            }
            13 -> {
                // Both values are read through Number, so an Int 3 and a Double 3.0 each become
                // 3.0f.
                val firstValue = (p1 as Number).toFloat()
                val secondValue = (p2 as Number).toFloat()

                val owner = target as u.p0_2
                // launch returns at once. The two floats are held by the u.n0_2 block until the
                // coroutine runs.
                owner.w0().launch(block = u.n0_2(owner, firstValue, secondValue, null) as suspend CoroutineScope.() -> Unit)

                // true is returned as soon as the work is launched, before it has run.
                return true
            }
            14 -> {
                val size = (p1 as T0.j_2).a
                val layoutDirection = p2 as T0.k_2
                // size holds two 32-bit halves in one Long, and this branch uses the low half. For
                // 0x0000006400000032 that is 0x32 = 50, which goes to target.a with 0, and then
                // U1.f.a(0, result) builds the value.
                return T0.h_2(U1.f.a(0, (target as Z.g_2).a(0, (size and 0xffffffffL).toInt())))
            }
            15 -> {
                val size = (p1 as T0.j_2).a
                val layoutDirection = p2 as T0.k_2
                // The whole packed size goes to target.a with 0L and the layout direction, and the
                // result is wrapped unchanged in T0.h_2.
                return T0.h_2((target as Z.c_2).a(0L, size, layoutDirection))
            }
            16 -> {
                val size = (p1 as T0.j_2).a
                val layoutDirection = p2 as T0.k_2
                // This branch uses the high half. For the same size, shr 32 gives 0x64 = 100, and
                // the target's result is the first argument of U1.f.a, with 0 second.
                return T0.h_2(U1.f.a((target as Z.f).a(0, (size shr 32).toInt(), layoutDirection), 0))
            }
            17 -> {
                val drawEntity = p1 as g0.q_2
                val previous = p2 as j0.b_2

                val layoutNode = target as y0.f0_2
                // When layoutNode.o.D() is false, no observation is made and F is set to true.
                // Otherwise the snapshot observer runs u.j_2 for the node with y0.f0_2.I, and F is
                // cleared only after that call returns.
                if (!layoutNode.o.D()) {
                    layoutNode.F = true
                } else {
                    (y0.K_2.n(layoutNode.o) as z0.u_2).getSnapshotObserver().a(layoutNode, y0.f0_2.I, u.j_2(layoutNode, drawEntity, previous, 3))
                    layoutNode.F = false
                }
            }
            else -> {
                val composer = p1 as Composer
                // Like kind 2, this branch masks p2 with 3 rather than 0xb. target must be a
                // z0.a_2, and it is called with 0 and the composer.
                if ((p2 as Number).toInt() and 3 != 2 || !composer.skipping) {
                    (target as z0.a_2).a(0, composer)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }

        // This is the shared exit for every branch without its own return, so those kinds all
        // yield Unit.
        return Unit
    }
}
