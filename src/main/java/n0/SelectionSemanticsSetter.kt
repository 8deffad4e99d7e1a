/*
 * Stores a z_2 on the receiver under a0_2.c, describing a start or end selection handle.
 */
package n0

class e_2(val state: l_2, val isStart: Boolean, val useFirstAnchor: Boolean) :
    Function1<o2.j, Unit> {


    override operator fun invoke(receiver: o2.j) {
        // The position is read only once, so the position and its k_2.q flag agree.
        val position = state.a()
        receiver.d(
            a0_2.c,
            z_2(
                if (isStart) j0.v0_2.SelectionStart else j0.v0_2.SelectionEnd,
                position,
                if (useFirstAnchor) 1 else 3,
                com.facebook.appevents.k_2.q(position),
            )
        )
    }

}
