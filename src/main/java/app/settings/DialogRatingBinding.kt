package app.settings

import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView

/** Views of R.layout.dialog_rating that RatingDialogFragment binds. */
class DialogRatingBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val btnClose: ImageButton,
    @JvmField val btnExit: LinearLayout,
    @JvmField val btnRate: LinearLayout,
    @JvmField val btnStar1: ImageView,
    @JvmField val btnStar2: ImageView,
    @JvmField val btnStar3: ImageView,
    @JvmField val btnStar4: ImageView,
    @JvmField val btnStar5: ImageView,
    @JvmField val lottieStar: LottieAnimationView
)
