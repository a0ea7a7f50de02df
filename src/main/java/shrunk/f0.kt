package f0

typealias c_2 = androidx.compose.ui.geometry.Offset
