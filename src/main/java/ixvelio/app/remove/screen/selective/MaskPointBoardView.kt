/*
 * Shows one MaskPointView per SelectiveMaskData inside an inner container, with a blank full-size
 * view drawn above it, and routes touches on the board to a MaskPointTouchHandler. The handler
 * acts on the view chosen by setSelectedMaskPoint, and its move, scale and rotate reports go to
 * the SelectiveEditorListener with that view's mask point. The selecting flag decides which views
 * stay visible and which one shows the adjust value.
 */
package ixvelio.app.remove.screen.selective

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import touch.MaskPointTouchHandler
import kotlin.math.roundToInt

class MaskPointBoardView(context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

  val maskPointViews = arrayListOf<MaskPointView>()

  val container: FrameLayout

  var activeView: View? = null

  var callbacks: SelectiveEditorListener? = null

  val touchHandler: MaskPointTouchHandler?

  init {
    val overlay = View(context).apply {
      layoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
      )
    }
    container = FrameLayout(context).apply {
      layoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
      )
    }
    addView(container)
    addView(overlay)

    // Scaling and rotating exclude each other within one gesture; the start callback clears both.
    var lastScale: Float? = null
    var lastAngle: Float? = null
    // Example: after the start callback, a scale of 1.2 sets lastScale, so rotations are dropped
    // until the next gesture starts.
    touchHandler = MaskPointTouchHandler(getContext(), this, { view, translation ->
      if(view is MaskPointView) {
        // runCatching drops any exception from the listener, including the one !! throws for a
        // view without a mask point.
        callbacks?.runCatching {
          onMoveMaskPoint(view.maskPoint!!, translation)
        }
      }
    }, {
      lastScale = null
      lastAngle = null
    }, { view, factor ->
      view as MaskPointView
      if(lastAngle == null) {
        lastScale = factor
        callbacks?.runCatching {
          onScaleChange(view.maskPoint!!, factor)
        }
      }
    }, { view, angle ->
      view as MaskPointView
      if(lastScale == null) {
        lastAngle = angle
        callbacks?.runCatching {
          onRotateChange(view.maskPoint!!, angle)
        }
      }
    })
    setOnTouchListener(touchHandler)
  }

  fun setPointsVisibility(visible: Boolean) {
    // The selected point stays visible even when the others are hidden.
    maskPointViews.forEach { pointView ->
      pointView.visibility = if(visible || pointView.selecting) View.VISIBLE else View.GONE
    }
  }

  fun setAdjustValue(value: Float) {
    // Only the first selected view is labelled, e.g. 12.6 becomes "13"; with none selected,
    // nothing changes.
    maskPointViews.find { it.selecting }?.setMaskPointText(value.roundToInt().toString())
  }

  fun setMaskPoints(maskPoints: List<SelectiveMaskData>) {
    val maskPointIds = maskPoints.map { it.maskId }.toSet()
    // A view with no mask point, or whose id is absent from the new list, leaves both the
    // container and maskPointViews.
    val removeViews = maskPointViews.filter { !(it.maskPoint?.maskId in maskPointIds) }
    removeViews.forEach {
      container.removeView(it)
    }
    maskPointViews.removeAll(removeViews)
    maskPoints.forEach { maskPoint ->
      maskPointViews.find { maskPoint.maskId == it.maskPoint?.maskId }.apply {
        // A new id gets a wrap-content view appended; a known id only updates the existing view's
        // data, so a repeated id in the list reuses the view made for it.
        if(this == null) {
          MaskPointView(this@MaskPointBoardView.context).apply {
            layoutParams = FrameLayout.LayoutParams(
              ViewGroup.LayoutParams.WRAP_CONTENT,
              ViewGroup.LayoutParams.WRAP_CONTENT
            )
          }.also {
            maskPointViews.add(it)
            container.addView(it)
          }.apply {
            this.maskPoint = maskPoint
          }
        } else {
          this.maskPoint = maskPoint
        }
      }
    }
  }

  fun setSelectedMaskPoint(maskPoint: SelectiveMaskData?) {
    maskPointViews.forEach { pointView ->
      val selecting = pointView.maskPoint?.maskId == maskPoint?.maskId
      // With a null argument, a view matches only when its own mask point or id is null, and the
      // touch target stays as it was.
      pointView.selecting = selecting
      if(selecting) {
        touchHandler?.target = pointView
      }
    }
  }
}
