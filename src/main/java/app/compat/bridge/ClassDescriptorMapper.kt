/*
 * Wraps any string longer than one character as "L<name>;" and returns shorter strings unchanged.
 */
package app.compat.bridge

object ClassDescriptorMapper : Function1<String, String> {
    override fun invoke(desc: String): String {
        return if (desc.length > 1) "L$desc;" else desc
    }
}
