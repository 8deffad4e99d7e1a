package v2

import androidx.core.os.bundleOf
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import repository.TemplateRepository

/** Leaving the template list by its back button, logged to analytics. */
class PageNavigator private constructor(private val screen: TemplateRepository) {

    /** Logs the back tap. */
    fun navigateBack() {
        Firebase.analytics.logEvent("back_click", bundleOf("screen_name" to screen.SCREEN_NAME))
    }

    companion object {
        fun of(screen: TemplateRepository) = PageNavigator(screen)
    }
}
