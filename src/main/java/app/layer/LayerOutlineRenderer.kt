/*
 * Grows an outline around a layer bitmap's alpha mask one pixel per step, up to
 * outline.outlineSize, and then blurs and colours the grown mask. A render can resume from an
 * OutlineSnapshot, which holds an already grown mask, the step it reached and the diagonal step to
 * continue with. At intervals set by remote config, render hands new snapshots to callback. A
 * caller can keep the latest snapshot and pass it back on a later render to skip the steps already
 * done.
 */
package app.layer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import app.config2.RemoteConfigManager
import com.bumptech.glide.e_2
import outline.OutlineSnapshot
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline
import kotlin.math.ceil
import kotlin.math.sqrt

class LayerOutlineRenderer(
    private val outline: LayerOutline,

    private val bitmap: Bitmap?,

    private val snapshot: OutlineSnapshot?,

    private val callback: (OutlineSnapshot) -> Unit
) {

    /**
     * Returns null without drawing when e_2.r(outline) is true, when bitmap is null, or when
     * outlineSize is 0.
     */
    fun render(): Bitmap? {
        if (e_2.r(outline)) {
            return null
        }

        val currentBitmap = bitmap ?: return null
        val outlineSize = outline.outlineSize
        if (outlineSize == 0) {
            return null
        }

        // Without a snapshot, growth starts at step 1 with diagonalStep 2.
        val cachedSize = snapshot?.size ?: 0
        var diagonalStep = snapshot?.diagonalStep ?: 2

        // The snapshot's mask is copied as a mutable bitmap, so recycling maskToDraw at the end
        // leaves the snapshot's own bitmap untouched.
        val maskToDraw = snapshot?.bitmap?.copy(Bitmap.Config.ALPHA_8, true)
            ?: PreviewBitmaps.toAlphaMask(currentBitmap)

        // The canvas adds outlineSize on every side. For example, a 100x80 bitmap with outlineSize
        // 5 gives a 110x90 canvas.
        val finalOutline = Bitmap.createBitmap(
            currentBitmap.width + outlineSize * 2,
            currentBitmap.height + outlineSize * 2,
            Bitmap.Config.ALPHA_8
        )

        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        val paint = Paint(1)
        val left = (finalOutline.width - maskToDraw.width) / 2.0f
        val top = (finalOutline.height - maskToDraw.height) / 2.0f

        Canvas(finalOutline).also {
            it.drawBitmap(maskToDraw, left, top, paint)

            val rangeEnd = outlineSize + 1
            // The loop runs steps cachedSize+1 through outlineSize. If the snapshot already
            // reached outlineSize, no steps run.
            for (index in (cachedSize + 1) until rangeEnd) {
                // A copy is needed because drawing a bitmap onto its own canvas would read pixels
                // that are being changed. The four one-pixel shifts grow the mask by one pixel up,
                // down, left and right.
                val tempMask = finalOutline.copy(Bitmap.Config.ALPHA_8, false)

                it.drawBitmap(tempMask, 0.0f, 1.0f, paint)
                it.drawBitmap(tempMask, 1.0f, 0.0f, paint)
                it.drawBitmap(tempMask, 0.0f, -1.0f, paint)
                it.drawBitmap(tempMask, -1.0f, 0.0f, paint)

                // Diagonal neighbours are added once the grown size reaches the rounded diagonal distance
                val half = diagonalStep / 2
                val rest = diagonalStep - half
                val distance = sqrt((rest * rest + half * half).toFloat())
                var crossStep = distance.toInt()
                // For example, with diagonalStep 2: half is 1, rest is 1, and distance is about
                // 1.414. crossStep is 1, or 2 if the remote rounding threshold is 0.414 or less.
                // The diagonal copies are drawn only when crossStep equals the current step.
                if (distance - crossStep >= RemoteConfigManager.melvoVanEditorConfig.formattedOutlineCrossRound) {
                    crossStep = ceil(distance).toInt()
                }

                val afterDraw = if (
                    crossStep
                    == index
                ) {
                    it.drawBitmap(tempMask, 1.0f, 1.0f, paint)
                    it.drawBitmap(tempMask, 1.0f, -1.0f, paint)
                    it.drawBitmap(tempMask, -1.0f, 1.0f, paint)
                    it.drawBitmap(tempMask, -1.0f, -1.0f, paint)
                    // Drawing the diagonals advances the step by an extra 1. From a fresh start
                    // with crossStep 1, step 1 gives afterDraw 3, and the next diagonalStep is 4.
                    diagonalStep + 1
                } else {
                    diagonalStep
                }

                tempMask.recycle()

                // The snapshot stores afterDraw+1, the same value diagonalStep takes for the next
                // step, so a resumed render continues exactly where this one left off.
                if (index % RemoteConfigManager.melvoVanEditorConfig.formattedOutlineCacheInterval == 0) {
                    callback(OutlineSnapshot(
                        finalOutline.copy(Bitmap.Config.ALPHA_8, false),
                        index,
                        afterDraw + 1
                    ))
                }

                diagonalStep = afterDraw + 1
            }
        }

        // finalOutline and maskToDraw are recycled after applyBlurAndColor returns. The snapshots
        // given to callback are separate copies, so recycling does not affect them.
        val result = PreviewBitmaps.applyBlurAndColor(finalOutline, outline.blur, outline.color)
        finalOutline.recycle()
        maskToDraw.recycle()
        return result
    }
}
