package app.melvovan

import app.auth.ApiService

/** The templates' server calls; its members come with the template screens. */
class TemplateRepository(val apiService: ApiService)
