package repository

import core.SessionStore
import ixvelio.app.remove.network.model.CustomResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import model.ScanResult

/** Auto AI's detection of the objects in the picture that the server knows as [sessionId] (else in the picture being edited). */
@Suppress("UNUSED_PARAMETER")
fun DetectObjectsTask(sessionId: String?, store: SessionStore, continuation: Continuation<*>?): suspend CoroutineScope.() -> CustomResult<ScanResult> =
    { store.detectObjects(sessionId) }
