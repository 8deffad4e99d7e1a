/*
 * Builds the action item in code as a vertical, centred column: an icon above a label. Both come
 * from the view's android:src and android:text attributes in XML.
 */
package ixvelio.app.remove.melvovan.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ixvelio.app.remove.R

/** One action of a layer menu: its icon over its word; selected while the action's effect is on. */
class LayerActionItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val imageView = ImageView(context)
    val textView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // setPadding takes raw pixels, not dp, so the padding looks smaller on denser screens.
        setPadding(4, 8, 4, 8)
        setBackgroundResource(R.drawable.bg_layer_action_item)
        isClickable = true
        // This reads the two attributes through the LayerActionItemView styleable. If either is
        // absent, that part stays empty.
        context.obtainStyledAttributes(attrs, R.styleable.LayerActionItemView).apply {
            imageView.setImageDrawable(getDrawable(R.styleable.LayerActionItemView_android_src))
            textView.text = getText(R.styleable.LayerActionItemView_android_text)
            // The label also serves as the content description for accessibility.
            contentDescription = textView.text
            // The typed array must not be used after recycle, so both reads come first.
            recycle()
        }
        textView.textSize = 11f
        textView.gravity = Gravity.CENTER
        // The image is added first so that it sits above the text in the vertical column.
        addView(imageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }
}
