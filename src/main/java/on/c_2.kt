/*
 * Same two-step continuation as in on.b_2, but built over pn.c_2 with an explicit k_2 context. The
 * first resume rethrows a failure and calls block, the second returns the value, and later resumes
 * error.
 */
package on

import kotlin.coroutines.Continuation
import nn.k_2

class c_2(
  completion: Continuation<Any?>,
  context: k_2,
  @JvmField val block: Function2<Continuation<Any?>, Continuation<Any?>, Any?>,
  @JvmField val receiver: Continuation<Any?>
) : pn.c_2(completion, context) {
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
