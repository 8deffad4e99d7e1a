package app.melvovan

import app.auth.ApiService

/** The templates' server repository. */
class TemplateRepository(val apiService: ApiService)
