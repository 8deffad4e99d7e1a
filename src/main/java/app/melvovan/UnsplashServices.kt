package app.melvovan

import android.content.Context
import app.auth.ApiService

/** Stock photo calls: [api] is the app's server, which answers for the stock photo library. */
class UnsplashServices(val context: Context, val api: ApiService)
