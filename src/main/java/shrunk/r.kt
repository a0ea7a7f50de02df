package r

typealias Q_2 = androidx.compose.animation.core.MutableTransitionState<Boolean>
