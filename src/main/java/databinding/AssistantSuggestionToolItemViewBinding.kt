package databinding

import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import ixvelio.app.remove.screen.editor.assistant.view.GradientBorderView

/** Views of R.layout.assistant_suggestion_tool_item_view that SuggestionToolItemView binds. */
class AssistantSuggestionToolItemViewBinding(
    @JvmField val root: MaterialCardView,
    @JvmField val subtitle: TextView,
    @JvmField val gradientBorder: GradientBorderView,
    @JvmField val title: TextView,
)

/** The root of R.layout.assistant_suggestion_tool_loading_item_view (a shimmer). */
class AssistantSuggestionToolLoadingItemViewBinding(@JvmField val root: com.facebook.shimmer.ShimmerFrameLayout)
