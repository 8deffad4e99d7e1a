/*
 * Plays a video in a preview texture with a range seek bar, so the user can pick start and end
 * positions in milliseconds and then get back either the source Uri or a trimmed copy. setVideoUri
 * prepares the player and the timeline. The first time the player reaches READY, onPlayerReady
 * sets the default range through resetRange. Seek bar thumb callbacks turn fractions of the
 * duration into startPosition and endPosition, while the middle thumb moves the playhead.
 * togglePlayback and the player listener send playback back to startPosition when it falls outside
 * the range, and trimVideo reads the stored range.
 */
package ixvelio.app.remove.screen.video.enhance.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import ixvelio.app.remove.databinding.EnhancerViewTrimmerBinding
import trimexport.createTrimOutputFile
import trimexport.trimVideoFile
import trimview.formatAsTimestamp
import uiutils.RoundedShapeProvider
import uiutils.dpToPx
import clicks.setOnSingleClickListener
import app.video.view.VideoTextureViewSetter

/**
 * Custom view for trimming video content with range selection functionality.
 * Handles video playback, visual timeline interaction, and range selection.
 */
class VideoTrimmerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs, 0) {

    // View binding components
    val binding: EnhancerViewTrimmerBinding =
        EnhancerViewTrimmerBinding.inflate(LayoutInflater.from(context), this, true)

    // Player components
    private val player: ExoPlayer by lazy {
        // The player is first touched in init, so it is built when the view is constructed. Only
        // releasePlayer stops and releases it.
        ExoPlayer.Builder(context).build()
    }

    // State variables
    var tooltipPending: Boolean = false
    private var trimJob: Job? = null

    /**
     * While the duration is unknown the player reports a negative value, which becomes 0 here.
     */
    private val videoDuration: Long
        get() = player.duration.takeIf { it >= 0 } ?: 0L

    /**
     * Both positions are in milliseconds, derived as a seek bar fraction times videoDuration.
     */
    private var startPosition: Long = 0
    private var endPosition: Long = 0
    private var videoUri: Uri? = null
    /**
     * Starts true and is cleared in onPlayerReady, so onPlayerReady runs at most once per view,
     * even if setVideoUri is called again.
     */
    private var initialized: Boolean = true

    /**
     * Longest default selection in milliseconds. resetRange caps endPosition to it, and the
     * tooltip appears only for videos longer than it.
     */
    var maxTrimDuration = 15000L

    init {
        // Connects the player to the videoLoader surface, then rounds its corners to 8dp through
        // an outline clip.
        VideoTextureViewSetter(player, binding.videoLoader)
        player.addListener(createPlayerListener())
        setupClickListeners()
        binding.videoLoader.outlineProvider = RoundedShapeProvider(8f.dpToPx())
        binding.videoLoader.clipToOutline = true
    }

    private fun createPlayerListener(): Player.Listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            // READY can fire again after seeks or buffering, so the initialized flag lets only the
            // first one set up the range.
            if (playbackState == Player.STATE_READY && initialized) {
                onPlayerReady()
            }
        }

        // Checked only when playback starts, not while it runs. For example, with a range of 2000
        // to 17000 and playback resumed at 17500, it pauses and seeks back to 2000.
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                val currentPosition = player.currentPosition
                when {
                    currentPosition >= videoDuration -> {
                        rewindToStart()
                    }
                    currentPosition >= endPosition -> {
                        rewindToStart()
                        setSeekBarProgressFromDuration(startPosition)
                    }
                }
            }
        }
    }

    // First time the player is ready: show the tooltip if needed and set up the initial range.
    private fun onPlayerReady() {
        initialized = false
        // The tooltip is shown once, only if it was requested and the video is longer than
        // maxTrimDuration.
        if (tooltipPending && maxTrimDuration < player.duration) {
            binding.layoutToolTip.visibility = VISIBLE
            tooltipPending = false
        }
        setupClickListeners()
        resetRange()
        binding.textTimeSelection.text = player.currentPosition.formatAsTimestamp()
    }

    private fun rewindToStart() {
        player.pause()
        seekTo(startPosition)
    }

    /**
     * Converts a millisecond value into a middle-thumb fraction; 30000 of a 60000 video gives 0.5.
     * The label shows the player's position, not the argument.
     */
    private fun setSeekBarProgressFromDuration(duration: Long) {
        binding.rangeSeekBar.setMiddleThumbValue(duration.toFloat() / videoDuration)
        binding.textTimeSelection.text = player.currentPosition.formatAsTimestamp()
    }

    fun togglePlayback() {
        if (player.isPlaying) {
            player.pause()
        } else {
            // Playing from outside the range of startPosition up to, but not including,
            // endPosition first jumps back to startPosition.
            if (player.currentPosition >= endPosition || player.currentPosition < startPosition) {
                seekTo(startPosition)
            }
            player.play()
        }
    }

    fun pausePlayback() {
        player.pause()
    }

    fun releasePlayer() {
        player.stop()
        player.release()
    }

    /**
     * Moves both the player and the middle thumb, so external seeks keep the seek bar in sync.
     */
    fun seekTo(position: Long) {
        player.seekTo(position)
        setSeekBarProgressFromDuration(position)
    }

    private fun setupClickListeners() = with(binding) {
        rangeSeekBar.listeners.add(createSeekBarListener())
        iconVideoPlay.setOnSingleClickListener { togglePlayback() }
        videoLoader.setOnSingleClickListener { togglePlayback() }
        icVolume.setOnSingleClickListener(::onVolumeClick)
        icCloseTooltip.setOnSingleClickListener { layoutToolTip.visibility = GONE }
    }

    private fun createSeekBarListener(): RangeSeekBarView.OnRangeSeekBarListener =
        object : RangeSeekBarView.OnRangeSeekBarListener {
            override fun onCreate(rangeSeekBarView: RangeSeekBarView, index: Int, value: Float) {
            }

            override fun onSeek(rangeSeekBarView: RangeSeekBarView, index: Int, value: Float) {
                onSeekThumbs(index, value)
            }

            override fun onSeekStart(rangeSeekBarView: RangeSeekBarView, index: Int, value: Float) {
            }

            override fun onSeekStop(rangeSeekBarView: RangeSeekBarView, index: Int, value: Float) {
                onStopSeekThumbs(index, value)
            }
        }

    /**
     * Here value is a fraction of the duration; in a 60000 ms video, 0.25 becomes 15000. The
     * middle thumb seeks, the start thumb also updates the label, and the end thumb only stores
     * the value.
     */
    private fun onSeekThumbs(index: Int, value: Float) {
        val duration = videoDuration * value
        when (index) {
            Constants.TIME_SELECTION_SEEKBAR_MIDDLE -> {
                seekTo(duration.toLong())
            }
            Constants.TIME_SELECTION_SEEKBAR_START -> {
                startPosition = duration.toLong()
                binding.textTimeSelection.text = startPosition.formatAsTimestamp()
            }
            Constants.TIME_SELECTION_SEEKBAR_END -> {
                endPosition = duration.toLong()
            }
        }
    }

    /**
     * When a drag stops, the final thumb fraction is written again to the stored start or end.
     */
    private fun onStopSeekThumbs(index: Int, value: Float) {
        when (index) {
            Constants.TIME_SELECTION_SEEKBAR_START -> {
                startPosition = (videoDuration * value).toLong()
            }
            Constants.TIME_SELECTION_SEEKBAR_END -> {
                endPosition = (videoDuration * value).toLong()
            }
        }
    }

    /**
     * A selected icon means muted: a click on a selected icon restores full volume, otherwise it
     * mutes, and then the selection flips.
     */
    private fun onVolumeClick(view: View) {
        if (view.isSelected) {
            player.volume = 1f
        } else {
            player.volume = 0f
        }
        view.isSelected = !view.isSelected
    }

    // Returns the original uri when the whole video is selected, otherwise the trimmed file's uri.
    suspend fun trimVideo(): Uri? {
        // The full video counts as unedited only when the selected span equals the player's raw
        // duration exactly.
        val lengthEdited = endPosition - startPosition != player.duration

        return if (lengthEdited) {
            val start = startPosition
            val end = endPosition
            val inputPath = videoUri?.path ?: ""
            val outputPath = createTrimOutputFile(context).path
            // The start, end and both paths are captured before switching context, and
            // trimVideoFile's result is returned as the trimmed file's uri.
            withContext(Dispatchers.Main) {
                trimVideoFile(start, end, inputPath, outputPath)
            }
        } else {
            videoUri
        }
    }

    /**
     * Sets the range back to the start of the video. For a 60000 ms video with a 15000 ms cap, the
     * end becomes 15000 and the end thumb sits at 0.25.
     */
    fun resetRange() {
        startPosition = 0
        endPosition = minOf(videoDuration, maxTrimDuration)

        // Reset seek bar
        val seekBar = binding.rangeSeekBar
        val startPositionPercent = startPosition.toFloat() / videoDuration
        val endPositionPercent = endPosition.toFloat() / videoDuration
        val startThumb = seekBar.startThumb
        startThumb.updateValue(startPositionPercent)
        val endThumb = seekBar.endThumb
        endThumb.updateValue(endPositionPercent)
        // Stores the gap between the thumbs that was just set, then redraws the seek bar and this
        // view.
        seekBar.thumbDistance = endThumb.position - startThumb.position
        seekBar.invalidate()

        invalidate()
    }

    /**
     * Loads the uri into both the player and the timeline thumbnails. The range itself is set
     * later, once the player becomes ready.
     */
    fun setVideoUri(uri: Uri) {
        videoUri = uri

        player.setMediaItem(MediaItem.fromUri(uri))
        player.prepare()

        binding.timeLineView.setVideo(uri)
    }
}
