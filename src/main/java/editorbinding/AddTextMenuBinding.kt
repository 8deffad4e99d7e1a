package editorbinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView

/** Views of R.layout.editor_service_item_view that ServiceItemView binds (the name is reused). */
class AddTextMenuBinding(
    @JvmField val iconImg: ImageView,
    @JvmField val iconLayout: FrameLayout,
    @JvmField val iconLottie: LottieAnimationView,
    @JvmField val root: ConstraintLayout,
    @JvmField val tag: ImageView,
    @JvmField val title: TextView,
)
