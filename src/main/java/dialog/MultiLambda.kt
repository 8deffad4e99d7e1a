package dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import canvas.CollageItemView
import com.android.billingclient.api.q_2
import effects.EffectItem
import events.AnalyticsHolder
import items.ListEntry
import lut.LutItem
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.EnhanceVideoTask
import ixvelio.app.remove.norvitra.data.PassportTemplate
import ixvelio.app.remove.screen.editor.assistant.view.SuggestionToolEpoxyController
import ixvelio.app.remove.screen.selective.SelectiveFunction
import tools.SuggestionTool
import app.lib.r_2
import viewbinding.SuggestionFoundBinding

/** Several small callbacks in one class; [index] selects which one runs. */
class MultiLambda(private val index: Int) : (Any?) -> Any? {
    public override fun invoke(arg: Any?): Any? {
        when (index) {
            0 -> {
                val input: String = arg as String
                return when {
                    // Empty text and text with any non-digit, such as a minus sign or a space,
                    // give false without parsing.
                    input.isNotEmpty() && TextUtils.isDigitsOnly(input) -> {
                        val value = kn.e0_2.Q(input)
                        // The range is inclusive: 100 and 4032 pass, 99 and 4033 fail. It matches
                        // the limits shown in the custom-size dialog message.
                        value in 100..4032
                    }
                    else -> false
                }
            }
            1 -> {
                val binding = SuggestionFoundBinding.bind(arg as View)
                val bundle = Bundle()
                AnalyticsHolder.getAnalytics().logEvent("REMOVE_OBJECT_SUGGESTION_FOUND_LAUNCH", bundle)
                return binding
            }
            2 -> {
                val binding = SuggestionFoundBinding.bind(arg as View)
                val bundle = Bundle()
                AnalyticsHolder.getAnalytics().logEvent("REMOVE_OBJECT_SUGGESTION_FOUND_LAUNCH", bundle)
                return binding
            }
            3 -> {
                val rootView: View = arg as View
                // id always holds the view being looked up, so the exception names the first
                // missing view rather than the last one.
                var id = R.id.close
                val close: ImageView? = q_2.k(R.id.close, rootView) as ImageView?
                if (close != null) {
                    id = com.inmobi.ads.R.id.icon
                    val icon: ImageView? = q_2.k(com.inmobi.ads.R.id.icon, rootView) as ImageView?
                    if (icon != null) {
                        id = R.id.subtitle
                        val subtitle: TextView? = q_2.k(R.id.subtitle, rootView) as TextView?
                        if (subtitle != null) {
                            id = com.inmobi.ads.R.id.title
                            val title: TextView? = q_2.k(com.inmobi.ads.R.id.title, rootView) as TextView?
                            if (title != null) {
                                // The four views are only checked for presence. Nothing found here
                                // is passed on.
                                rootView as ConstraintLayout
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
                return r_2.h(arg as r_2, 4)
            }
            5 -> {
                return r_2.i(arg as r_2, 4)
            }
            6 -> {
                return r_2.h(arg as r_2, 5)
            }
            7 -> {
                return r_2.i(arg as r_2, 5)
            }
            8 -> {
                return r_2.h(arg as r_2, 4)
            }
            9 -> {
                return r_2.i(arg as r_2, 4)
            }
            10 -> {
                return r_2.h(arg as r_2, 5)
            }
            11 -> {
                return r_2.i(arg as r_2, 5)
            }
            12 -> {
                val target: View = arg as View
                // 0 is View.VISIBLE. INVISIBLE and GONE both give false.
                return target.getVisibility() == 0
            }
            13 -> {
                // The cast only checks the argument type; the branch has no other effect.
                arg as Boolean
                return Unit
            }
            14 -> return (arg as String)
            15 -> {
                val data: PassportTemplate = arg as PassportTemplate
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
                // Any other view gives null instead of throwing.
                return if (target is CollageItemView) target else null
            }
            23 -> {
                arg as EffectItem
                return Unit
            }
            24 -> {
                arg as e0.u_2
                val span = com.bumptech.glide.f_2.a(3)
                return e0.b_2(span)
            }
            25 -> return (arg as Int)
            26 -> {
                arg as e0.u_2
                val span = com.bumptech.glide.f_2.a(3)
                return e0.b_2(span)
            }
            27 -> {
                val data: EffectItem = arg as EffectItem
                return data.id
            }
            28 -> {
                arg as e0.u_2
                val span = com.bumptech.glide.f_2.a(3)
                return e0.b_2(span)
            }
            else -> {
                arg as e0.u_2
                val span = com.bumptech.glide.f_2.a(3)
                return e0.b_2(span)
            }
        }
    }
}
