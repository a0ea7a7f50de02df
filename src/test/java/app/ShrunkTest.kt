/*
 * Invokes the app's lambda and helper classes directly with chosen indices and arguments, and
 * checks one observable effect of each. The effects checked are texts and controls composed into a
 * plain ComponentActivity, values returned by a save function, a state written by a menu position
 * calculation, focus dropped on dispose, a text input session started, pointer callbacks, and
 * placement offsets. Each test builds the scope its lambda needs, such as SaverScope,
 * DisposableEffectScope, AwaitPointerEventScope, MeasureScope or PlacementScope, as a small
 * object, so the lambda runs outside a live composition or layout. The file-level suppression lets
 * the tests reach Compose's internal classes. Unlike the other app tests, nothing here uses the
 * stub server.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app

import android.content.Intent
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextDelegate
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.RecomposeScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.PlatformTextInputService
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.activity.ComponentActivity
import com.example.mempal.api.FeeRates
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.click
import stubs.texts
import stubs.type
import stubs.waitFor
import tor.ConnectionStatus
import tor.ui.FieldMeasureConfig
import tor.ui.SettingsContentLambda
import tor.ui.SettingsFieldLayout

@RunWith(RobolectricTestRunner::class)
class ShrunkTest {
    @Test
    fun appBodiesShowTheirTextsAndControls() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Held as Any? to match the state given to SettingsContentLambda index 13, which shows it
        // as the update frequency field; typing writes the new text back into it, checked at 295.
        val hours = mutableStateOf<Any?>("5")
        activity.setContent {
            Column {
                // The integer picks the body each lambda composes; the texts asserted at 292 are
                // expected from these bodies, such as the high priority fee line for index 7 with
                // FeeRates and the "1 hour" label for index 10 with 60L.
                SwitchLambda2(7, FeeRates(30, 8, 4)).invoke(currentComposer, 0)
                SwitchLambda2(9, activity).invoke(currentComposer, 0)
                SwitchLambda2(10, 60L).invoke(currentComposer, 0)
                SettingsContentLambda(mutableStateOf(ConnectionStatus.CONNECTING), 5).invoke(currentComposer, 0)
                SettingsContentLambda(mutableStateOf("https://mempool.space"), 8).invoke(currentComposer, 0)
                SettingsContentLambda(mutableStateOf("http://abcdef.onion"), 9).invoke(currentComposer, 0)
                SettingsContentLambda(hours, 13).invoke(currentComposer, 0)
            }
        }
        // Composition runs after setContent returns, so the test polls for the last body's label
        // before checking the rest.
        assertTrue(waitFor { "Enter update frequency in hours (1-24)" in texts() })
        listOf("High priority: 30 sat/vB", "If widgets don't update properly, enable \"unrestricted\" app battery usage.", "1 hour",
            "Tor Connecting...", "Use default server option instead", "Onion Address", "5").forEach { assertTrue(it, it in texts()) }
        type("Update frequency (hours)", "12")
        assertEquals("12", hours.value)
        // The battery body's button must launch the app details settings screen, read from the
        // activity's next started intent.
        click("Open battery settings")
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun switchLambdaQueuesAndSaves() {
        val observer = X.t_2({ it() }, {})
        val sets = List(3) { setOf(it) }
        // SwitchLambda2 index 6 takes a changed set and a snapshot; the three sets must reach the
        // observer in call order.
        sets.forEach { SwitchLambda2(6, observer).invoke(it, Snapshot.current) }
        assertEquals(sets, observer.b.get())
        // Only a Thread is refused, so a list of numbers and null saves as an ArrayList copy,
        // while a list holding a Thread makes the save throw IllegalArgumentException.
        val scope = object : SaverScope { override fun canBeSaved(value: Any) = value !is Thread }
        assertEquals(arrayListOf(1, null, 2), SwitchLambda2(5, { _: Any?, _: Any? -> listOf(1, null, 2) }).invoke(scope, 0))
        assertTrue(runCatching { SwitchLambda2(5, { _: Any?, _: Any? -> listOf(Thread()) }).invoke(scope, 0) }.exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun menuPivotIsTheOverlapsMiddle() {
        val origin = mutableStateOf<Any?>(null)
        // Anchor spans x 100..300 and y 0..50, menu x 200..600 and y 50..250; the overlap's middle
        // is x 250 and y 50, so the pivot is (250 − 200) / 400 = 0.125 across and (50 − 50) / 200
        // = 0 down.
        SettingsContentLambda(origin, 0).invoke(IntRect(100, 0, 300, 50), IntRect(200, 50, 600, 250))
        assertEquals(TransformOrigin(0.125f, 0f), origin.value)
    }

    @Test
    fun disposingASelectionReleasesIt() {
        // Focus is set first so that disposing has something to clear.
        val manager = SelectionManager(SelectionRegistrarImpl()).apply { hasFocus = true }
        // DispatchLambda1 index 0 returns the disposable effect result whose dispose() must drop
        // the manager's focus.
        val result = DispatchLambda1(manager, 0).invoke(DisposableEffectScope()) as DisposableEffectResult
        result.dispose()
        assertFalse(manager.hasFocus)
    }

    @Test
    fun focusedFieldStartsAnInputSession() {
        val app = RuntimeEnvironment.getApplication()
        val delegate = TextDelegate(AnnotatedString(""), TextStyle(), density = Density(1f), fontFamilyResolver = createFontFamilyResolver(app))
        // invalidate does nothing because no composition is running to recompose.
        val state = LegacyTextFieldState(delegate, object : RecomposeScope { override fun invalidate() {} }, null).apply { hasFocus = true }
        var commands: ((List<EditCommand>) -> Unit)? = null
        // Records the edit callback passed to startInput, so the test can later send edits as a
        // keyboard would.
        val platform = object : PlatformTextInputService {
            override fun startInput(value: TextFieldValue, imeOptions: ImeOptions, onEditCommand: (List<EditCommand>) -> Unit, onImeActionPerformed: (ImeAction) -> Unit) {
                commands = onEditCommand
            }
            override fun stopInput() {}
            override fun showSoftwareKeyboard() {}
            override fun hideSoftwareKeyboard() {}
            override fun updateState(oldValue: TextFieldValue?, newValue: TextFieldValue) {}
        }
        val holder = TextInputHolder(platform)
        // With the state focused, the effect must start a session, return EmptyDisposer, and leave
        // the holder's current session equal to the state's.
        assertTrue(InitLambda1(state, holder, TextFieldValue(), ImeOptions.Default).invoke(DisposableEffectScope()) is EmptyDisposer)
        assertSame(holder.currentSession.get(), state.inputSession)
        // Committing "hi" with cursor position 1 through the captured callback must reach the
        // state's edit processor, whose text becomes "hi".
        commands!!(listOf(CommitTextCommand("hi", 1)))
        assertEquals("hi", state.processor.toTextFieldValue().text)
    }

    @Test
    fun dragObserverSeesDownThenUp() {
        // One pointer, id 1, at (5, 5) in every event, with its current and previous pressed
        // flags; since it never moves, no drag is expected.
        fun event(pressed: Boolean, wasPressed: Boolean) =
            PointerEvent(listOf(PointerInputChange(PointerId(1), 0, Offset(5f, 5f), pressed, 0, Offset(5f, 5f), wasPressed, false)))
        // Three events in order: press, hold still, release.
        val events = ArrayDeque(listOf(event(true, false), event(true, true), event(false, true)))
        val scope = object : AwaitPointerEventScope, Density by Density(1f) {
            override val size = IntSize(100, 100)
            override val viewConfiguration = object : ViewConfiguration {
                override val longPressTimeoutMillis = 500L
                override val doubleTapTimeoutMillis = 300L
                override val doubleTapMinTimeMillis = 40L
                override val touchSlop = 8f
            }
            // currentEvent peeks at the head while awaitPointerEvent removes it, so each await
            // gets the next of the three events; a fourth await would find the deque empty.
            override val currentEvent get() = events.first()
            override suspend fun awaitPointerEvent(pass: PointerEventPass) = events.removeFirst()
        }
        val calls = mutableListOf<String>()
        val observer = object : DragObserver {
            override fun onDrag(delta: Long) { calls += "drag" }
            override fun onDown() { calls += "down" }
            override fun onUp() { calls += "up" }
        }
        // A continuation that ignores its result; invoking the suspend body with it and getting
        // Unit back shows the body finished without suspending.
        val done = object : Continuation<Any?> {
            override val context = EmptyCoroutineContext
            override fun resumeWith(result: Result<Any?>) {}
        }
        assertEquals(Unit, ObservePendingContinuation(observer, null).invoke(scope, done))
        // Only "down" and "up" are expected; a zero movement never exceeds the touch slop of 8, so
        // there is no "drag".
        assertEquals(listOf("down", "up"), calls)
    }

    @Test
    fun fieldLayoutKeepsTheSupportingTextBelow() {
        // A Placeable with a fixed measured size that records the offset it is placed at instead
        // of drawing.
        class Item(w: Int, h: Int) : Placeable() {
            var at: IntOffset? = null
            init { measuredSize = IntSize(w, h) }
            override fun placeAt(position: IntOffset, zIndex: Float, layerBlock: (androidx.compose.ui.graphics.GraphicsLayerScope.() -> Unit)?) { at = position }
            override fun get(alignmentLine: AlignmentLine) = AlignmentLine.Unspecified
        }
        val field = Item(100, 20)
        val supporting = Item(200, 16)
        // Density 2, so the 8.dp padding is 16 px.
        val measure = object : MeasureScope, Density by Density(2f) { override val layoutDirection = LayoutDirection.Ltr }
        val placement = object : Placeable.PlacementScope() {
            override val parentWidth = 200
            override val parentLayoutDirection = LayoutDirection.Ltr
        }
        SettingsFieldLayout(80, 200, null, null, null, null, field, null, null, Item(200, 64), supporting,
            FieldMeasureConfig(true, 0f, PaddingValues(8.dp)), measure).invoke(placement)
        // The expected offsets fit a height of 80 with the 16 px supporting text at 80 − 16 = 64
        // and the 20 px field centred in the 64 px above it, (64 − 20) / 2 = 22.
        assertEquals(listOf(IntOffset(0, 22), IntOffset(0, 64)), listOf(field.at, supporting.at))
    }
}
