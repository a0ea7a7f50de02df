package app.ui

import com.example.mempal.MainActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a start-up flag for the activity. Kind 3 (network client ready) moves NetworkPollLoop to
 * stage 0 so that it loads the data; kind 4 (latest block known) reports the activity fully drawn.
 */
class StateCollector(private val activity: MainActivity, private val kind: Int) : FlowCollector<Boolean> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Boolean): Unit =
        suspendCoroutineUninterceptedOrReturn<Unit> { emit(value, it as Continuation<Any?>) }

    /** The compiled form of emit, which StateCollectorContinuation re-enters when resumed. */
    @JvmName("emitCompiled")
    fun emit(value: Any?, continuation: Continuation<Any?>): Any? {
        val resumed = continuation is StateCollectorContinuation && continuation.label and Int.MIN_VALUE != 0
        if (resumed) {
            (continuation as StateCollectorContinuation).label -= Int.MIN_VALUE
            return Unit
        }
        // Compiled code makes its continuation on entry; nothing below suspends, so it is not resumed.
        StateCollectorContinuation(this, continuation)
        val on = value as Boolean
        when (kind) {
            3 -> activity.networkStage.intValue = if (on) 0 else 1
            else -> if (on && !activity.drawnReporter.isFullyDrawnReported) activity.drawnReporter.removeReporter()
        }
        return Unit
    }
}
