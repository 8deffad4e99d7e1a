package app.interceptor

import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

/** Adds the device's language to every request (the server answers the country from it). */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder().header("Accept-Language", Locale.getDefault().toLanguageTag()).build()
        )
}
