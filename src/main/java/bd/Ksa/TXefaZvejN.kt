/*
 * Holds two reassignable string fields, exposed to Java as plain static fields.
 */
package bd.Ksa

object TXefaZvejN {
    @JvmField var fGR = "Brightness"
    @JvmField var fhdASmZOubmDlZR = "call to 'resume' before 'invoke' with coroutine"
}
