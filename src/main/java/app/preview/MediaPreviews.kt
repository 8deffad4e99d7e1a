package app.preview

import android.view.TextureView
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.asset.thumbnail.PlayerControlAction
import app.asset.thumbnail.PlayerPlayCoroutine
import app.asset.thumbnail.PlayerSetupCoroutine
import app.gallery.MediaAsset
import coil.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope

/** The picker's preview of one asset (SwitchableContent picks the one for its kind). */
object MediaPreviews {

    /** A photo, whole; dimmed while [isLoading]. */
    @Composable
    fun StillPreview(state: MediaAsset, isLoading: Boolean, modifier: Modifier) {
        AsyncImage(state.uri, state.name, modifier.alpha(if (isLoading) 0.5f else 1f), contentScale = ContentScale.Fit)
    }

    /**
     * A video played by Media3's ExoPlayer on a texture view (its tag holds the player): set up by
     * PlayerSetupCoroutine, played unless [isLoading] (PlayerPlayCoroutine); a tap pauses or plays
     * it (PlayerControlAction). The player is released with the preview.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun VideoPreview(state: MediaAsset, isLoading: Boolean, modifier: Modifier) {
        val context = LocalContext.current
        val player = remember { ExoPlayer.Builder(context).build() }
        var isPlaying by remember { mutableStateOf(false) }
        DisposableEffect(player) {
            val listener = object : Player.Listener {
                override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                    isPlaying = playWhenReady
                }
            }
            player.addListener(listener)
            onDispose {
                player.removeListener(listener)
                player.release()
            }
        }
        LaunchedEffect(state, block = PlayerSetupCoroutine(player, state, null) as suspend CoroutineScope.() -> Unit)
        LaunchedEffect(isLoading, block = PlayerPlayCoroutine(!isLoading, player, null) as suspend CoroutineScope.() -> Unit)
        AndroidView(
            { TextureView(it).also { view -> player.setVideoTextureView(view); view.tag = player } },
            modifier.semantics { contentDescription = state.name.orEmpty() }
                .clickable(onClick = PlayerControlAction(player, if (isPlaying) 1 else 0) as () -> Unit),
        )
    }
}
