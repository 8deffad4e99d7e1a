/*
 * Emits a callback with the uri, the key held in diff2 and the error message, or empty text when
 * the message is null.
 */
package alledor

import android.net.Uri
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<EditorMenuCallback>.catchError(it: Throwable, uri: Uri, diff2: Ref.ObjectRef<String>){
    val actionKey = diff2.element
    emit(EditorMenuCallback(uri, actionKey, it.message ?: ""))
}
