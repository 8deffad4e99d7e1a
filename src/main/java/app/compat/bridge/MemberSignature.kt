/*
 * Holds one signature string, and equality and hashing depend only on that value.
 */
package app.compat.bridge

data class MemberSignature(val signature: String)
