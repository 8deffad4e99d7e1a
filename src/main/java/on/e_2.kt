/*
 * Continuation with an explicit k_2 context that rethrows a failed result and otherwise returns
 * its value.
 */
package on

import kotlin.coroutines.Continuation
import nn.k_2

class e_2(
  completion: Continuation<*>?,
  context: k_2
) : pn.c_2(completion as Continuation<Any?>, context) {

  override fun invokeSuspend(result: Result<Any?>): Any? {
    result.getOrThrow()
    return result.getOrNull()
  }
}
