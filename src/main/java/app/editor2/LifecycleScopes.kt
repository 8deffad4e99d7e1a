package app.editor2

/** The template screens' state under the name that their pager title (TemplateTitleLambda) reads. */
typealias LifecycleScopes = TemplateUiState
