package repository

/** The template list screen, as its analytics events name it. */
object TemplateRepository {
    const val SCREEN_NAME = "template_list"
}
