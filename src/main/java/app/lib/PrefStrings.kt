package app.lib

import android.content.Context

/** A string from the app's default shared preferences, or null. */
fun getPrefString(context: Context, key: String): String? =
    context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE).getString(key, null)
