/*
 * Continuation that rethrows a failed result and otherwise returns the delivered value.
 */
package on

import kotlin.coroutines.Continuation
import pn.h_2

class d_2(
  completion: Continuation<*>?
) : h_2(completion as Continuation<Any?>) {

  override fun invokeSuspend(result: Result<Any?>): Any? {
    result.getOrThrow()
    return result.getOrNull()
  }
}
