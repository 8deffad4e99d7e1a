package v2

import androidx.core.os.bundleOf
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import repository.TemplateRepository

/** The template list's opening, logged to analytics. */
class TemplateLoading private constructor(private val screen: TemplateRepository) {

    /** Logs that the screen was opened. */
    fun start() {
        Firebase.analytics.logEvent("screen_view", bundleOf("screen_name" to screen.SCREEN_NAME))
    }

    companion object {
        fun of(screen: TemplateRepository) = TemplateLoading(screen)
    }
}
