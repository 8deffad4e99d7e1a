package n0

/**
 * source.a() is called on every invoke, so the result follows later changes.
 */
class a_2(val source: l_2, val type: Int) : Function0<Boolean> {

    // Both variants report whether the source position is specified.
    override operator fun invoke(): Boolean = if (type == 0) {
        com.facebook.appevents.k_2.q(source.a())
    } else com.facebook.appevents.k_2.q(source.a())
}
