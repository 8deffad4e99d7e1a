/*
 * Continuation that, on its first resume, rethrows any failure and then runs block with receiver
 * and itself. A second resume returns the delivered value, and any later resume errors.
 */
package on

import kotlin.coroutines.Continuation
import pn.h_2

class b_2(
  completion: Continuation<Any?>,
  @JvmField val receiver: Continuation<Any?>,
  @JvmField val block: Function2<Continuation<Any?>, Continuation<Any?>, Any?>
) : h_2(completion) {
  @JvmField var label = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    when (label) {
      0 -> {
        label = 1
        result.getOrThrow()
        return block.invoke(receiver, this)
      }
      1 -> {
        label = 2
        result.getOrThrow()
        return result.getOrNull()
      }
      else -> error("This coroutine had already completed")
    }
  }
}
