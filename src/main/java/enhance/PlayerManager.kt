package enhance

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import ixvelio.app.remove.screen.video.enhance.view.BeforeAfterVideoSlider

/**
 * The two players of the before/after slider. The player that mode makes audible is current and
 * holds its listener, which reports the first ready state as the videos being loaded and loops the
 * videos at their end.
 */
class PlayerManager(
    context: Context,
    private val slider: BeforeAfterVideoSlider,
    private val onLoaded: () -> Unit,
) {
    val beforePlayer: ExoPlayer = ExoPlayer.Builder(context).build()
    val afterPlayer: ExoPlayer = ExoPlayer.Builder(context).build()

    var mode: EnhanceOption = EnhanceOption.COMPARE

    val beforeListener: Player.Listener = listener(beforePlayer)
    val afterListener: Player.Listener = listener(afterPlayer)

    private var loaded = false

    fun current(): Player = if (mode == EnhanceOption.DEFAULT) beforePlayer else afterPlayer

    /** Loads the video at uri into player. */
    fun load(player: ExoPlayer, uri: Uri) {
        player.setMediaItem(MediaItem.fromUri(uri))
        player.prepare()
    }

    private fun listener(player: ExoPlayer) = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_READY && !loaded) {
                loaded = true
                onLoaded()
            } else if (playbackState == Player.STATE_ENDED) {
                slider.pausePlayers()
                beforePlayer.seekTo(0)
                afterPlayer.seekTo(0)
                beforePlayer.play()
                afterPlayer.play()
            }
        }
    }
}
