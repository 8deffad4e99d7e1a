package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.facebook.shimmer.ShimmerFrameLayout

/** Views of R.layout.home_template_item_view (TemplateItemView2): pro badge, card, loading shimmer, title, thumbnail. */
class SharedFlowHolder(
    val root: View,
    val iconPro: TextView,
    val previewWithThumbnail: CardView,
    val progress: ShimmerFrameLayout,
    val title: TextView,
    val viewThumbnail: ImageView,
)
