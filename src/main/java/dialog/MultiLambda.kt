/*
 * Packs many unrelated one-argument functions into one function type. The index fixed at
 * construction picks a branch, and each branch casts arg to the type it expects and returns a
 * value, Unit or null. Passing the wrong argument type for the chosen index throws
 * ClassCastException. Index 0 is the size check used by
 * CustomSizeDialogFragment.updateApplyButton; the other indices build view bindings, Compose slide
 * transitions or grid spans, or extract ids.
 */
package dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import canvas.CollageItemView
import effects.EffectItem
import analytics.AnalyticsHolder
import items.ListEntry
import ixvelio.app.remove.network.model.LUTItem as LutItem
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.EnhanceVideoTask
import ixvelio.app.remove.norvitra.data.PassportTemplate
import ixvelio.app.remove.screen.editor.assistant.view.SuggestionToolEpoxyController
import ixvelio.app.remove.screen.selective.SelectiveFunction
import app.assistant.SuggestedTool as SuggestionTool
import viewbinding.SuggestionFoundBinding

/** Several small callbacks in one class; [index] selects which one runs. */
class MultiLambda(private val index: Int) : (Any?) -> Any? {
    /**
     * Every branch returns; any index not listed, including negative ones, falls through to else.
     */
    public override fun invoke(arg: Any?): Any? {
        when (index) {
            0 -> {
                val input: String = arg as String
                return when {
                    // isNotEmpty is needed because TextUtils.isDigitsOnly returns true for an
                    // empty string.
                    input.isNotEmpty() && TextUtils.isDigitsOnly(input) -> {
                        // Digit strings too large for Int, such as "5000000000", parse to null and
                        // yield false; "100" and "4032" are accepted, while "99" and "4033" are
                        // not.
                        val value = input.toIntOrNull() ?: return false
                        value in 100..4032
                    }
                    else -> false
                }
            }
            1 -> {
                // Indices 1 and 2 do the same work: bind the view and log a launch event whose
                // Bundle carries no parameters.
                val binding = SuggestionFoundBinding.bind(arg as View)
                val bundle = Bundle()
                AnalyticsHolder.getInstance().logEvent("REMOVE_OBJECT_SUGGESTION_FOUND_LAUNCH", bundle)
                return binding
            }
            2 -> {
                val binding = SuggestionFoundBinding.bind(arg as View)
                val bundle = Bundle()
                AnalyticsHolder.getInstance().logEvent("REMOVE_OBJECT_SUGGESTION_FOUND_LAUNCH", bundle)
                return binding
            }
            3 -> {
                val rootView: View = arg as View
                var id = R.id.close
                // As in the dialogs' onCreateView, id is updated before each lookup, so the
                // exception names the first absent view.
                val close: ImageView? = ViewBindings.findChildViewById<ImageView>(rootView, R.id.close)
                if (close != null) {
                    id = R.id.icon
                    val icon: ImageView? = ViewBindings.findChildViewById<ImageView>(rootView, R.id.icon)
                    if (icon != null) {
                        id = R.id.subtitle
                        val subtitle: TextView? = ViewBindings.findChildViewById<TextView>(rootView, R.id.subtitle)
                        if (subtitle != null) {
                            id = R.id.title
                            val title: TextView? = ViewBindings.findChildViewById<TextView>(rootView, R.id.title)
                            if (title != null) {
                                rootView as ConstraintLayout
                                // The cast throws if the root is not a ConstraintLayout; the value
                                // returned is SelectiveFunction(19), not a binding.
                                return SelectiveFunction(19)
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        rootView.resources.getResourceName(
                            id
                        )
                    )
                )
            }
            4 -> {
                // Indices 4 to 11 build slide transitions in enter and exit pairs toward Start or
                // End; 8 to 11 repeat 4 to 7.
                return (arg as AnimatedContentTransitionScope<*>).slideIntoContainer(SlideDirection.Start)
            }
            5 -> {
                return (arg as AnimatedContentTransitionScope<*>).slideOutOfContainer(SlideDirection.Start)
            }
            6 -> {
                return (arg as AnimatedContentTransitionScope<*>).slideIntoContainer(SlideDirection.End)
            }
            7 -> {
                return (arg as AnimatedContentTransitionScope<*>).slideOutOfContainer(SlideDirection.End)
            }
            8 -> {
                return (arg as AnimatedContentTransitionScope<*>).slideIntoContainer(SlideDirection.Start)
            }
            9 -> {
                return (arg as AnimatedContentTransitionScope<*>).slideOutOfContainer(SlideDirection.Start)
            }
            10 -> {
                return (arg as AnimatedContentTransitionScope<*>).slideIntoContainer(SlideDirection.End)
            }
            11 -> {
                return (arg as AnimatedContentTransitionScope<*>).slideOutOfContainer(SlideDirection.End)
            }
            12 -> {
                val target: View = arg as View
                // 0 is View.VISIBLE, so INVISIBLE and GONE views both give false.
                return target.getVisibility() == 0
            }
            13 -> {
                // Branches 13, 17, 19, 20, 21 and 23 only check the argument's type and return
                // Unit.
                arg as Boolean
                return Unit
            }
            // Returns the argument unchanged, as branch 25 does for an Int.
            14 -> return (arg as String)
            15 -> {
                val data: PassportTemplate = arg as PassportTemplate
                // Branches 15, 16 and 27 map an item to its id field.
                return data.id
            }
            16 -> {
                val data: EnhanceVideoTask = arg as EnhanceVideoTask
                return data.taskId
            }
            17 -> {
                arg as View
                return Unit
            }
            18 -> {
                // The display name comes entirely from
                // SuggestionToolEpoxyController.toDisplayName.
                return SuggestionToolEpoxyController.toDisplayName(arg as SuggestionTool)
            }
            19 -> {
                arg as LutItem
                return Unit
            }
            20 -> {
                arg as ListEntry
                return Unit
            }
            21 -> {
                arg as View
                return Unit
            }
            22 -> {
                val target = arg as View
                // Returns null instead of throwing when the view is some other type.
                return if (target is CollageItemView) target else null
            }
            23 -> {
                arg as EffectItem
                return Unit
            }
            24 -> {
                arg as LazyGridItemSpanScope
                // Branches 24, 26, 28 and else all return a span of 3 for any grid item.
                val span = GridItemSpan(3)
                return span
            }
            25 -> return (arg as Int)
            26 -> {
                arg as LazyGridItemSpanScope
                val span = GridItemSpan(3)
                return span
            }
            27 -> {
                val data: EffectItem = arg as EffectItem
                return data.id
            }
            28 -> {
                arg as LazyGridItemSpanScope
                val span = GridItemSpan(3)
                return span
            }
            else -> {
                arg as LazyGridItemSpanScope
                val span = GridItemSpan(3)
                return span
            }
        }
    }
}
