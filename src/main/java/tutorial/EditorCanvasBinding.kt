package tutorial

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

/**
 * Views of the enhance screen's tutorial overlay (R.layout.enhance_tutorial), filled in by
 * TutorialViewInflateListener when its stub is inflated.
 */
class EditorCanvasBinding {
    lateinit var root: ConstraintLayout
    lateinit var btnTutorialAction: Button
    lateinit var btnTutorialModel1: TextView
    lateinit var btnTutorialModel2: TextView
    lateinit var btnTutorialModel3: TextView
    lateinit var guidelineBottom: View
    lateinit var tutorialGroupModels: Group
    lateinit var tutorialGroupSlider: Group
    lateinit var tvGuideline: TextView
}
