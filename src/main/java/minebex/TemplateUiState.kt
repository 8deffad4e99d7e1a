package minebex

import ixvelio.app.remove.melvovan.data.template.Template

/** The collage templates for the picked photos: loading, failed, or loaded. */
sealed interface TemplateUiState

data object TemplateLoading : TemplateUiState

data class TemplateError(val message: String) : TemplateUiState

data class TemplateLoaded(val templates: List<Template>) : TemplateUiState
