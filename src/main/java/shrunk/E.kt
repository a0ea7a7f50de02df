package E

/** Which text counts as inside a rectangle: kind 4 any overlap, else the centre. */
class q_2(val a: Int)
