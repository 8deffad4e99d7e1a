package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton

/** Views of R.layout.fragment_super_erase_result that SuperEraseResultFragment binds. */
class FragmentSuperEraseResultBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val backToHome: TextView,
    @JvmField val imageContainer: FrameLayout,
    @JvmField val imgAfter: ImageView,
    @JvmField val imgBefore: ImageView,
    @JvmField val save: TextView,
    @JvmField val selectPhoto: MaterialButton,
    @JvmField val title: TextView
)
