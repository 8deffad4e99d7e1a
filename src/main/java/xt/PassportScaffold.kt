package xt

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/** The passport save options' theme (PassportScreenContent's outer kind): Material's light or dark colours. */
object PassportScaffold {
    @Composable
    @JvmStatic
    fun show(darkTheme: Boolean = false, content: @Composable () -> Unit) {
        MaterialTheme(colors = if (darkTheme) darkColors() else lightColors(), content = content)
    }
}
