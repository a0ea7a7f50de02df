package s

typealias B0_2 = androidx.compose.foundation.ScrollState
typealias y_2 = androidx.compose.foundation.BorderStroke
