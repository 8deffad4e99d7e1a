/*
 * Prefixes a string with "(raw) ", so "abc" becomes "(raw) abc", and INSTANCE shares one stateless
 * object.
 */
package app.functional

class RawPrefixFunction : Function1<String, String> {
    override fun invoke(value: String): String {
        return "(raw) " + value
    }

    companion object {
        @JvmField
        val INSTANCE: RawPrefixFunction = RawPrefixFunction()
    }
}
