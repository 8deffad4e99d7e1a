/*
 * Base for a horizontal slider bound to a ColorPickerView. It fills its rectangle with fillPaint,
 * which subclasses set up in drawContent from the picker's selectedPureColor, and outlines it in
 * black. Touches map the finger's x to selectorPosition, notify the picker with slideValue and
 * move the selector image. colorPickerView must be set before updateColor is called; until then,
 * touches only toggle the pressed state.
 */
package app.colorpicker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.util.dpToPx
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.colorpicker.ColorPickerView

abstract class ColorSlideBar(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    val fillPaint =
        Paint(Paint.ANTI_ALIAS_FLAG)
    val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    var color = Color.WHITE

    /**
     * Fraction of the track between the two inset limits. Only onTouchEvent changes it, capping it
     * at 1.
     */
    var selectorPosition = 1f
        private set
    var colorPickerView: ColorPickerView? = null

    val selector: ImageView
    /**
     * Re-adds the selector as a fixed 16dp square centred vertically, so a new drawable keeps the
     * same size.
     */
    private fun setSelectorDrawable(drawable: Drawable?) {
        val rawHeight: Int = 16.dpToPx(context)
        val rawWidth: Int = 16.dpToPx(context)
        removeView(selector)
        selector.setImageDrawable(drawable)
        val layoutParams = LayoutParams(rawWidth, rawHeight)
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        addView(selector, layoutParams)
    }

    fun updateColor() {
        val colorPickerView = colorPickerView!!
        color = colorPickerView.selectedPureColor
        drawContent(fillPaint)
        invalidate()
    }

    abstract fun drawContent(p: Paint)
    abstract val slideValue: Int

    abstract fun onLayoutReady()

    /**
     * Reads zero until the selector has been measured, so limits computed before layout span the
     * whole width.
     */
    val selectorSize: Int get() = selector.measuredWidth

    init {
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = 2.0f
        strokePaint.color = Color.BLACK
        setBackgroundColor(Color.WHITE)
        selector = ImageView(getContext())
        setSelectorDrawable(
            ContextCompat.getDrawable(
                context, R.drawable.palette_selector_view
            )
        )
        // The listener is never removed, so subclasses get onLayoutReady after every global layout
        // pass, not just the first.
        viewTreeObserver.addOnGlobalLayoutListener { onLayoutReady() }
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()
        canvas.drawRect(0f, 0f, width, height, fillPaint)
        canvas.drawRect(0f, 0f, width, height, strokePaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    final override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.actionMasked
        return when (action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                selector.isPressed = action != MotionEvent.ACTION_UP
                if (colorPickerView != null) {
                    val leftLimit = selectorSize.toFloat()
                    val rightLimit = (measuredWidth - selectorSize).toFloat()
                    val currX = when {
                        event.x < leftLimit -> leftLimit
                        event.x > rightLimit -> rightLimit
                        else -> event.x
                    }
                    // Example: width 200 and selectorSize 16 give limits 16 and 184. A touch at x
                    // 100 then yields (100 - 16) / 168 = 0.5.
                    selectorPosition = (currX - leftLimit) / (rightLimit - leftLimit)
                    if (selectorPosition > 1) {
                        selectorPosition = 1f
                    }
                    val Pos: Point = Point(event.x.toInt(), event.y.toInt())
                    var mX = Pos.x.toFloat()
                    // The selector's left edge is the touch x shifted left by one selector width,
                    // so in the example x 100 places it at 84. Touches at or below 16 pin it to 0,
                    // and touches at or beyond 184 pin it to 184.
                    mX = if (mX >= (measuredWidth - selectorSize).toFloat()) {
                        (measuredWidth - selectorSize).toFloat()
                    } else if (mX <= selectorSize.toFloat()) {
                        0f
                    } else {
                        mX - selectorSize
                    }
                    val x = mX
                    val posX: Int = x.toInt()
                    // slideValue is read after selectorPosition is updated, so subclasses can
                    // derive it from the new position.
                    colorPickerView?.notifyColorChanged(slideValue)
                    var newX = 0f
                    if (posX >= measuredWidth - selectorSize) {
                        newX = (measuredWidth - selectorSize).toFloat()
                    } else if (posX > 0) {
                        newX = posX.toFloat()
                    }
                    selector.x = newX
                }
                true
            }
            else -> {
                // Other actions, such as cancel, clear the pressed state and return false, leaving
                // the event unconsumed.
                selector.isPressed = false
                false
            }
        }
    }
}
