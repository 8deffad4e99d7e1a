/*
 * Picks one piece of home-screen UI by an integer kind, and the companion keeps one shared preset
 * for each kind from 0 to 6. Calling a preset runs invoke, whose when on kind either emits
 * composables and returns Unit or, for kind 6, returns a zero PaddingValues without drawing
 * anything, which is why the return type is Any. Kind 1 draws kind 0 inside a light MaterialTheme,
 * so the home screen reached through actionContent gets the light colour scheme.
 */
package app.home

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ixvelio.app.remove.R

class ComposeLambda(
    val kind: Int,
) {
    @Composable
    operator fun invoke(): Any {
        return when (kind) {
            0 -> {
                // The status bar is made transparent while home is shown, then the home screen is
                // drawn.
                val activity = LocalContext.current as Activity
                // Keyed on the activity, so the effect is disposed and started again only when a
                // different activity is supplied; a context that is not an Activity makes the cast
                // above throw.
                DisposableEffect(activity, effect = DisposableEffectLambda(activity, 0) as DisposableEffectScope.() -> DisposableEffectResult)
                HomeScreen()
                Unit
            }
            1 -> {
                MaterialTheme(colorScheme = lightColorScheme()) {
                    screenContent()
                }
                Unit
            }
            2 -> {
                Icon(painterResource(R.drawable.ic_menu), stringResource(R.string.setting_title), Modifier.size(24.dp), tint = Color.White)
                Unit
            }
            3 -> {
                // Row node holding the diamond icon and the pro label
                Row(Modifier.padding(horizontal = 12.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                    Image(painterResource(R.drawable.ic_diamond_magic_fill), null, Modifier.size(20.dp))
                    Text(
                        stringResource(R.string.premium_plan_label_pro),
                        Modifier.padding(start = 7.dp),
                        color = Color.White,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
                Unit
            }
            // Kinds 4 and 5 draw the same close icon with no content description, so closeIcon and
            // closeIconAlt look identical.
            4, 5 -> {
                Icon(painterResource(R.drawable.ic_close), null, Modifier.padding(4.dp), tint = Color.White)
                Unit
            }
            else -> {
                // This branch returns a zero padding instead of Unit, so callers of zeroPadding
                // receive that value.
                PaddingValues(0.dp)
            }
        }
    }

    companion object {
        @JvmField
        val screenContent = ComposeLambda(0)

        @JvmField
        val actionContent = ComposeLambda(1)

        @JvmField
        val menuIcon = ComposeLambda(2)

        @JvmField
        val proLabel = ComposeLambda(3)

        @JvmField
        val closeIcon = ComposeLambda(4)

        @JvmField
        val closeIconAlt = ComposeLambda(5)

        @JvmField
        val zeroPadding = ComposeLambda(6)
    }
}

