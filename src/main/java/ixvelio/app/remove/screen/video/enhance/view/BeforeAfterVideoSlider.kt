/*
 * Shows two videos stacked in one zoomable frame and splits them at a movable divider, with one
 * layer clipped to the part left of the divider and another to the part right of it, while both
 * players are started, paused and sought together. setSources loads both players through
 * playerManager, whose load callback onVideoLoaded sizes the time slider and reports completion to
 * loadVideoCompleteListener. The seekbar's progress drives setSliderProgress, which places the
 * thumb and divider and sets the clip bounds. Each zoom update shifts and resizes the layers and
 * seekbar, then recomputes the clip on afterImageViewId in setResult. setMode picks which player
 * is audible and listened to, and where the divider starts.
 */
package ixvelio.app.remove.screen.video.enhance.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import clicks.setOnSingleClickListener
import app.video.view.VideoTextureViewSetter
import com.google.android.material.slider.Slider
import com.otaliastudios.zoom.ZoomEngine
import databinding.VideoBeforeAfterSliderLayoutBinding
import enhance.BeforeAfterListener
import enhance.EnhanceOption
import enhance.PlayerManager
import enhance.TimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import scopes.lifecycleScope
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.SnapZoomLayout
import timber.log.Timber
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs

class BeforeAfterVideoSlider(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs), ZoomEngine.Listener, CoroutineScope {

    private val binding: VideoBeforeAfterSliderLayoutBinding
    /**
     * Created on first use, in init when the players are handed to their views; onVideoLoaded is
     * passed in as the callback for a finished load.
     */
    private val playerManager by lazy { PlayerManager(context, this, ::onVideoLoaded) }
    private var playerJob: Job? = null
    /**
     * Holds the pending clip update launched from onUpdate, so the next zoom update can cancel it
     * before it runs.
     */
    private var overflowJob: Job? = null
    /**
     * Called with false when setSources starts loading and with true from onVideoLoaded.
     */
    var loadVideoCompleteListener: ((Boolean) -> Unit)? = null
    private var isLoaded = true

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.video_before_after_slider_layout, this, false)
        addView(view)
        binding = VideoBeforeAfterSliderLayoutBinding.bind(view)

        setupZoomLayout(binding.zoomLayout)

        VideoTextureViewSetter(playerManager.beforePlayer, binding.beforeImageViewId)
        VideoTextureViewSetter(playerManager.afterPlayer, binding.afterImageViewId)
        binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                setSliderProgress(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        binding.icPlayPause.setOnSingleClickListener { togglePlayback() }
        binding.slider.addOnChangeListener(::onSliderSeek)
        binding.icVolume.setOnSingleClickListener(::onVolumeClick)
        binding.videoContainer.setOnSingleClickListener { togglePlayback() }

        // Runs after the seekbar listener is registered, because setting the seekbar progress here
        // reaches setSliderProgress through that listener and places the divider at the start.
        setMode(EnhanceOption.COMPARE)
    }

    private fun onVolumeClick(view: View) {
        // A selected icon means muted: clicking a selected icon restores volume 1 and deselects
        // it, and setMode reads the same flag.
        if (view.isSelected) {
            getCurrentPlayer().setVolume(1f)
        } else {
            getCurrentPlayer().setVolume(0f)
        }
        view.isSelected = !view.isSelected
    }

    private fun onVideoLoaded() {
        // setup seekbar
        binding.slider.apply {
            value = 0f
            // The slider works in seconds while the player reports milliseconds, so a 90000 ms
            // video gives a slider range of 0 to 90.
            valueTo = getCurrentPlayer().getDuration() / 1000f
        }

        // update total duration
        binding.tvTime.text =
            TimeFormatter.long(getCurrentPlayer().getDuration() - getCurrentPlayer().getCurrentPosition())

        // hide placeholder
        binding.afterPlaceholder.isVisible = false

        loadVideoCompleteListener?.invoke(true)
    }

    private fun onSliderSeek(slider: Slider, value: Float, fromUser: Boolean) {
        // Shows the remaining time, duration minus position, read before any seek below takes
        // effect.
        binding.tvTime.text =
            TimeFormatter.long(getCurrentPlayer().getDuration() - getCurrentPlayer().getCurrentPosition())

        if (fromUser) {
            pausePlayers()
            // Converts the slider value back to milliseconds: value 15 of valueTo 60 gives 0.25,
            // and a 60000 ms duration gives position 15000, applied to both players so they stay
            // in step.
            val progress = value / slider.valueTo
            val newPosition = (progress * getCurrentPlayer().getDuration()).toLong()
            playerManager.beforePlayer.seekTo(newPosition)
            playerManager.afterPlayer.seekTo(newPosition)
        }
    }

    private fun getCurrentPlayer() = playerManager.current()

    private fun onSliderTouched(touched: Boolean) {
        if (touched) {
            val currentPlayer = getCurrentPlayer()
            // keep the slider in step with the playing video
            playerJob = lifecycleScope.launch {
                while (isActive) {
                    binding.slider.value = currentPlayer.getCurrentPosition() / 1000f
                    awaitFrame()
                }
            }
        } else {
            playerJob?.cancel()
        }
    }

    private fun setupZoomLayout(zoomLayout: SnapZoomLayout) {
        // Zoom is limited to between 1x and 4x; the later setOverPinchable(false) is the setting
        // in effect.
        zoomLayout.setMinZoom(1.0f)
        zoomLayout.setMaxZoom(4.0f)
        zoomLayout.setOverScrollHorizontal(false)
        zoomLayout.setOverScrollVertical(true)
        zoomLayout.setOverPinchable(true)
        zoomLayout.setAllowFlingInOverscroll(false)
        zoomLayout.setOverPinchable(false)
        zoomLayout.setOneFingerScrollEnabled(true)
        zoomLayout.engine.addListener(this)
        zoomLayout.engine.setZoomEnabled(true)
    }

    fun togglePlayback() {
        // Only the current player's state decides whether both players are paused or both started.
        if (getCurrentPlayer().isPlaying()) {
            pausePlayers()
        } else {
            playerManager.beforePlayer.play()
            playerManager.afterPlayer.play()
        }
    }

    fun setSliderProgress(progress: Int) {
        val widthMax = getMainViewMeasureWidth()
        // The seekbar is centred in the container, so half the leftover width is its left margin.
        // With container 1000, seekbar 800, max 100 and progress 50, the thumb lands at 100 + 400
        // = 500.
        val marginLeft: Int = (widthMax - binding.seekbar.measuredWidth) / 2
        binding.viewThumb.translationX = (marginLeft + (binding.seekbar.measuredWidth * progress / binding.seekbar.max)).toFloat()
        binding.seekbarDivider.translationX =
            binding.viewThumb.translationX

        val rectVisibleDraw = Rect()
        binding.beforeImageViewId.getDrawingRect(rectVisibleDraw)
        val rectVisible = Rect(rectVisibleDraw)
        // The right layer keeps everything from the divider rightward, and the left layer keeps
        // everything up to it; both take the divider x from the right layer's width.
        rectVisible.left = rectVisibleDraw.width() * progress / binding.seekbar.max
        binding.beforeImageViewId.clipBounds = rectVisible
        val rectVisibleDraw2 = Rect()
        binding.flBefore.getDrawingRect(rectVisibleDraw2)
        val rectVisible2 = Rect(rectVisibleDraw2)
        rectVisible2.right = rectVisibleDraw.width() * progress / binding.seekbar.max
        binding.flBefore.clipBounds = rectVisible2
    }

    private fun getMainViewMeasureWidth(): Int {
        return binding.mainViewContainer.measuredWidth
    }

    override fun onIdle(engine: ZoomEngine) {
    }

    override fun onUpdate(engine: ZoomEngine, matrix: Matrix) {
        // Zoom updates are ignored until a video with a positive duration is loaded.
        if (getCurrentPlayer().getDuration() > 0) {
            // check is overscroll
            val offsetX = engine.computeHorizontalScrollOffset()
            val scrollRange = engine.computeHorizontalScrollRange()
            // Half of how much the scaled content is narrower than the container, negated: with
            // container 1000 and range 800 this is -100. An offset that differs from it, while the
            // content is no wider than the container, counts as an overscroll.
            val overFlingDistance = (getMainViewMeasureWidth() - scrollRange) * -1 / 2
            if (overFlingDistance != offsetX && scrollRange <= getMainViewMeasureWidth()) {
                val message =
                    "overfling to the ${if (overFlingDistance < offsetX) "left" else "right"} " +
                        "$offsetX $overFlingDistance "
                Timber.tag("LogService")
                Timber.d(message)
                // The layers and thumb are shifted by the overscroll amount: range 1000 and offset
                // 20 give -20, while offset -30 takes the other branch and gives +30.
                if (overFlingDistance < offsetX) {
                    binding.flBefore.translationX = (overFlingDistance - offsetX).toFloat()
                    binding.beforeImageViewId.translationX = (overFlingDistance - offsetX).toFloat()
                    // The thumb is placed at this offset from the divider position that
                    // setSliderProgress last set.
                    binding.viewThumb.translationX = binding.seekbarDivider.translationX + (overFlingDistance - offsetX).toFloat()
                } else {
                    binding.flBefore.translationX = Math.abs(offsetX - overFlingDistance).toFloat()
                    binding.beforeImageViewId.translationX =
                        Math.abs(offsetX - overFlingDistance).toFloat()
                    binding.viewThumb.translationX = binding.seekbarDivider.translationX + Math.abs(offsetX - overFlingDistance)
                }
            } else {
                // The thumb is not reset here; only the two layers return to their unshifted
                // place.
                binding.flBefore.translationX = 0f
                binding.beforeImageViewId.translationX = 0f
            }

            updateSeekBarWidth(engine)

            overflowJob?.cancel()
            // Runs on the main dispatcher after this update returns; cancelling first means a
            // burst of updates leaves only the newest clip update pending.
            overflowJob = launch {
                setResult(binding.seekbar.progress)
            }

            updateLayoutWidths(engine)
        }
    }

    fun updateLayoutWidths(engine: ZoomEngine) {
        var offsetY = -engine.scaledPanY.toInt()
        // Only a positive pan moves the layers down: scaledPanY 40 gives translationY 40, while
        // -40 gives 0.
        if (offsetY > 0) offsetY = 0 else offsetY = abs(offsetY)
        binding.beforeImageViewId.translationY = offsetY.toFloat()
        binding.flBefore.translationY = offsetY.toFloat()

        val afterParams = binding.beforeImageViewId.layoutParams as ConstraintLayout.LayoutParams
        val beforeParams = binding.flBefore.layoutParams as ConstraintLayout.LayoutParams
        // Both layers get the same width rule: the scaled content width while the horizontal
        // offset is negative, otherwise the parent's width.
        afterParams.width =
            if (engine.computeHorizontalScrollOffset() >= 0) ConstraintLayout.LayoutParams.MATCH_PARENT else engine.computeHorizontalScrollRange()
        binding.beforeImageViewId.layoutParams = afterParams

        beforeParams.width =
            if (engine.computeHorizontalScrollOffset() < 0) engine.computeHorizontalScrollRange() else ConstraintLayout.LayoutParams.MATCH_PARENT
        binding.flBefore.layoutParams = beforeParams
    }

    fun updateSeekBarWidth(engine: ZoomEngine) {
        val seekbarParams = binding.seekbar.layoutParams as ConstraintLayout.LayoutParams
        if (engine.computeHorizontalScrollOffset() < 0) {
            seekbarParams.width = engine.computeHorizontalScrollRange()
        } else {
            seekbarParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        }

        // Queues another setResult 200 ms later, in addition to the one onUpdate launches, after
        // the new seekbar width is applied below.
        postDelayed(
            {
                setResult(binding.seekbar.progress)
            },
            200
        )
        binding.seekbar.layoutParams = seekbarParams
    }

    fun pausePlayers() {
        playerManager.beforePlayer.pause()
        playerManager.afterPlayer.pause()
    }

    fun releasePlayers() {
        playerManager.beforePlayer.release()
        playerManager.afterPlayer.release()
    }

    /**
     * Puts both players back to the start, paused, and moves the slider to 0.
     */
    private fun resetPlayers() {
        playerManager.beforePlayer.pause()
        playerManager.beforePlayer.seekTo(0)
        playerManager.afterPlayer.pause()
        playerManager.afterPlayer.seekTo(0)
        binding.slider.value = 0f
    }

    private fun setResult(progress: Int) {
        val max = binding.seekbar.max
        val offsetX = binding.zoomLayout.engine.computeHorizontalScrollOffset()
        // A zero or negative scaled width leaves left at 0, so the clip starts at the right edge
        // and the layer shows nothing.
        val scaledWidth = binding.zoomLayout.engine.computeHorizontalScrollRange().takeIf { width -> width > 0 }
        var left = 0
        if (scaledWidth != null) {
            // This is the view's own horizontal scroll range, not the engine's.
            val scrollRange = computeHorizontalScrollRange()
            val visibleWidth = scaledWidth - offsetX.coerceAtLeast(0)
            // Worked through with max 10000, scaled width 2000, offset 500, own range 1000 and
            // progress 5000: visible 1500, left 2500, then 0.5 × (7500 − 2500) adds 2500 for 5000.
            left = ((visibleWidth - scrollRange) * max / scaledWidth).coerceAtLeast(0)
            left += ((max - progress).toFloat() / max * (visibleWidth * max / scaledWidth - left)).toInt()
        }

        val mainRect = Rect()
        binding.afterImageViewId.getDrawingRect(mainRect)
        val rectClip = Rect(mainRect)
        // left is read on a scale of 10000, so left 5000 clips a 1000-wide layer to start at x
        // 500.
        rectClip.left = (mainRect.width() * (10000 - left) / 10000)
        binding.afterImageViewId.clipBounds = rectClip
    }

    fun setListener(listener: BeforeAfterListener?) {
    }

    fun setPlaceholder(bitmap: Bitmap) = binding.afterPlaceholder.setImageBitmap(bitmap)

    fun setSources(processedUri: Uri?, originalUri: Uri?) {
        // Nothing is loaded unless both URIs are given.
        if (processedUri != null && originalUri != null) {
            isLoaded = true
            loadVideoCompleteListener?.invoke(false)
            // processedUri goes to beforePlayer here, while originalUri goes to afterPlayer in a
            // coroutine on the main dispatcher.
            playerManager.load(playerManager.beforePlayer, processedUri)
            setAfterImage(originalUri)
        }
    }

    private fun setAfterImage(originalUri: Uri) {
        launch {
            playerManager.load(playerManager.afterPlayer, originalUri)
        }
    }

    fun setMode(option: EnhanceOption) {
        // The seekbar group is shown only in COMPARE.
        binding.groupSlider.isVisible = option == EnhanceOption.COMPARE
        val isMuted = binding.icVolume.isSelected
        playerManager.mode = option
        // DEFAULT takes events and sound from beforePlayer; COMPARE and PREVIEW take them from
        // afterPlayer. The other player is always silenced, and the kept player follows the volume
        // icon.
        when (option) {
            EnhanceOption.DEFAULT -> {
                playerManager.afterPlayer.removeListener(playerManager.afterListener)
                playerManager.afterPlayer.setVolume(0f)
                playerManager.beforePlayer.addListener(playerManager.beforeListener)
                playerManager.beforePlayer.setVolume(if (isMuted) 0f else 1f)
            }

            EnhanceOption.COMPARE, EnhanceOption.PREVIEW -> {
                playerManager.beforePlayer.removeListener(playerManager.beforeListener)
                playerManager.beforePlayer.setVolume(0f)
                playerManager.afterPlayer.addListener(playerManager.afterListener)
                playerManager.afterPlayer.setVolume(if (isMuted) 0f else 1f)
            }
        }
        // Sets where the divider starts: max in DEFAULT, 0 in PREVIEW, half in COMPARE, so 50 when
        // max is 100.
        when (option) {
            EnhanceOption.DEFAULT -> {
                binding.seekbar.progress = binding.seekbar.max
            }

            EnhanceOption.PREVIEW -> {
                binding.seekbar.progress = 0
            }

            EnhanceOption.COMPARE -> {
                binding.seekbar.progress = binding.seekbar.max / 2
            }
        }
    }

    fun getListener(): BeforeAfterListener? = null

    /**
     * Coroutines launched from this view run on the main thread, so they may touch the views.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + SupervisorJob()

    companion object {
        const val DEFAULT_RESULT = 0
    }
}
