package app.editor.core

import kotlinx.coroutines.delay

class DelayedStatusCheck(private val host: ActivityHost) {
    suspend operator fun invoke() {
        delay(200)
    }
}
