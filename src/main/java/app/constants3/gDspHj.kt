/*
 * Holds the string "token" in one field that callers can reassign, exposed to Java as a static
 * field.
 */
package app.constants3

object gDspHj {
    @JvmField var WtLQFBjC = "token"
}
