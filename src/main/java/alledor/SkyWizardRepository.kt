package alledor

import app.auth.ApiService

/** The sky wizard's server calls: the sky mask of a picture (clip) and the skies offered (release). */
class SkyWizardRepository(val api: ApiService)
