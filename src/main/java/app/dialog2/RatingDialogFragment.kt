/*
 * Builds the rating dialog from the dialog_rating layout, checks that each required child view
 * exists, and wraps the views it uses in DialogRatingBinding. Click handlers are wired in
 * onViewCreated once the view exists. The binding lives only between onCreateView and
 * onDestroyView, and onViewCreated returns early without it. The first four stars go through
 * updateStars, which records selectedStars and repaints the five star images. The fifth star, the
 * animation, and the close and rate buttons go through DialogClickListener2 with different type
 * codes. rateCallback must be assigned before the view is created, because it decides whether the
 * exit button shows.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.settings.DialogRatingBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import ixvelio.app.remove.R

/**
 * Rating popup. The stars change the highlight; rating sends five stars to the store listing and
 * fewer to the feedback e-mail (DialogClickListener2).
 */
class RatingDialogFragment : DialogFragment() {

    /**
     * Holds the views between onCreateView and onDestroyView and is null outside that window, so
     * every later use checks it or safe-calls it.
     */
    private var binding: DialogRatingBinding? = null
    /**
     * Last star count passed to updateStars, and 0 until a star is chosen; only this class can
     * change it, and the rate button logs it.
     */
    var selectedStars = 0
        private set

    /**
     * When this is null the exit button is hidden; when it is set, the exit button dismisses the
     * dialog first and then calls it.
     */
    var rateCallback: (() -> Any?)? = null
    var ratingHelper: (() -> Any)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Sets the rounded background on the dialog window before the content is inflated; with no
        // dialog this step is skipped.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet)
        val view = inflater.inflate(R.layout.dialog_rating, container, false)
        // Each required child view is looked up in turn; the first missing one is reported by id
        var missingId = R.id.btnClose
        val btnClose = ViewBindings.findChildViewById<ImageButton>(view, R.id.btnClose)
        if (btnClose != null) {
            missingId = R.id.btnExit
            val btnExit = ViewBindings.findChildViewById<LinearLayout>(view, R.id.btnExit)
            if (btnExit != null) {
                missingId = R.id.btnRate
                val btnRate = ViewBindings.findChildViewById<LinearLayout>(view, R.id.btnRate)
                if (btnRate != null) {
                    missingId = R.id.btnStar1
                    val btnStar1 = ViewBindings.findChildViewById<ImageView>(view, R.id.btnStar1)
                    if (btnStar1 != null) {
                        missingId = R.id.btnStar2
                        val btnStar2 = ViewBindings.findChildViewById<ImageView>(view, R.id.btnStar2)
                        if (btnStar2 != null) {
                            missingId = R.id.btnStar3
                            val btnStar3 = ViewBindings.findChildViewById<ImageView>(view, R.id.btnStar3)
                            if (btnStar3 != null) {
                                missingId = R.id.btnStar4
                                val btnStar4 = ViewBindings.findChildViewById<ImageView>(view, R.id.btnStar4)
                                if (btnStar4 != null) {
                                    missingId = R.id.btnStar5
                                    val btnStar5 = ViewBindings.findChildViewById<ImageView>(view, R.id.btnStar5)
                                    if (btnStar5 != null) {
                                        missingId = R.id.lottieStar
                                        val lottieStar = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottieStar)
                                        if (lottieStar != null) {
                                            missingId = R.id.tvCancel
                                            // The text views from here on are only checked for
                                            // presence and are not kept in the binding.
                                            if ((ViewBindings.findChildViewById<TextView>(view, R.id.tvCancel)) != null) {
                                                missingId = R.id.tvConfirm
                                                if ((ViewBindings.findChildViewById<TextView>(view, R.id.tvConfirm)) != null) {
                                                    missingId = R.id.tvRatingBody
                                                    if ((ViewBindings.findChildViewById<TextView>(view, R.id.tvRatingBody)) != null) {
                                                        missingId = R.id.tvRatingTitle
                                                        if ((ViewBindings.findChildViewById<TextView>(view, R.id.tvRatingTitle)) != null) {
                                                            // The layout root must be a ConstraintLayout,
                                                            // otherwise this cast throws ClassCastException.
                                                            val root = view as ConstraintLayout
                                                            binding = DialogRatingBinding(
                                                                root, btnClose, btnExit, btnRate, btnStar1,
                                                                btnStar2, btnStar3, btnStar4, btnStar5, lottieStar
                                                            )
                                                            return root
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above failed; missingId then holds the id that was being
        // searched.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not keep a destroyed view; after this,
        // updateStars changes only selectedStars.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Full screen width minus the margin_2 dimension on each side, for example 1080 - 2 * 48 =
        // 984 px, with the height left to the content.
        val width = resources.displayMetrics.widthPixels - 2 * resources.getDimensionPixelSize(R.dimen.margin_2)
        dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding there are no views to wire, so nothing is set up.
        val bnd = binding ?: return

        // Type codes tell DialogClickListener2 which action to run: 0 here, 2 for rate, 7 for the
        // fifth star and 8 for the animation.
        bnd.btnClose.setOnClickListener(DialogClickListener2(this, 0))

        bnd.btnExit.let {
            // Read once here, so assigning rateCallback after this point does not change the
            // visibility.
            it.isVisible = rateCallback != null
            it.setOnClickListener {
                dismiss()
                rateCallback?.invoke()
            }
        }

        bnd.btnRate.setOnClickListener {
            // Five stars open the store listing, one to four the feedback e-mail; with none the
            // dialog stays open (DialogClickListener2's submit).
            DialogClickListener2(this, 2).onClick(it)
            // Logged after the listener runs, whatever it did; STAR_COUNT is "0" when no star has
            // been picked.
            Firebase.analytics.logEvent(
                "RATE_APP_CONFIRM_CLICK",
                Bundle().apply {
                    putString("STAR_COUNT", selectedStars.toString())
                    putString("RATE_SOURCE", "RateStar")
                }
            )
        }

        // The first four stars update the highlight directly.
        bnd.btnStar1.setOnClickListener { updateStars(1) }
        bnd.btnStar2.setOnClickListener { updateStars(2) }
        bnd.btnStar3.setOnClickListener { updateStars(3) }
        bnd.btnStar4.setOnClickListener { updateStars(4) }
        bnd.btnStar5.setOnClickListener(DialogClickListener2(this, 7))
        bnd.lottieStar.setOnClickListener(DialogClickListener2(this, 8))
    }

    fun updateStars(stars: Int) {
        selectedStars = stars
        val bnd = binding
        // Array position is the star number minus one, and entries are null once the binding is
        // gone.
        val starViews = arrayOf(bnd?.btnStar1, bnd?.btnStar2, bnd?.btnStar3, bnd?.btnStar4, bnd?.btnStar5)
        for ((index, star) in starViews.withIndex()) {
            // Stars below the chosen count are highlighted; for stars = 3, indices 0 to 2 get
            // ic_star_highlight and indices 3 to 4 get ic_star_normal.
            star?.setImageResource(
                if (index < stars) R.drawable.ic_star_highlight else R.drawable.ic_star_normal
            )
        }
        // At five stars the static fifth star shows and the animation is hidden; below five the
        // animation shows and the fifth star is hidden. isInvisible keeps the hidden view's layout
        // space.
        if (stars == 5) {
            binding?.lottieStar?.isInvisible = true
            binding?.btnStar5?.isVisible = true
        } else {
            binding?.lottieStar?.isVisible = true
            binding?.btnStar5?.isInvisible = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged once per fragment creation, which includes recreation from saved state.
        Firebase.analytics.logEvent("POPUP_RATE_APP_LAUNCH", Bundle())
    }
}
