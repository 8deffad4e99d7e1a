package alledor

import app.auth.ApiService

/** The assistant's server channel, that its parser is made with. */
class ChannelHolder(val apiService: ApiService)
