package f2

/** Read and not used by its caller. */
object i {
    val a = Unit
}
