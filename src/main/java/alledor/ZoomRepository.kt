package alledor

import app.auth.ApiService

/** The server's enhance (upscale) calls; zoomFactor picks the pro endpoint for premium users. */
class ZoomRepository(val apiService: ApiService)
