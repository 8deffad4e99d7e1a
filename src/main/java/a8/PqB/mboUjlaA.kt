package a8.PqB

/**
 * String-pool holder; each field compiles to a public static non-final Java field.
 */
object mboUjlaA {
    @JvmField var SMoD = ""
}
