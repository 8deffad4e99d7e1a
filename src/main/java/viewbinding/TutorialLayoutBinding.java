/*
 * Keeps references to the tutorial overlay's views so its code can show the brush or auto-AI steps
 * and the animation without repeated lookups. Every field is set once in the constructor and never
 * changes.
 */
package viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;

/** Views of R.layout.remove_object_tutorial that TutorialViewInflater binds. */
public final class TutorialLayoutBinding {
    public final ConstraintLayout root;
    public final View bottomSpacer;
    public final Button btnTutorialAction;
    public final Group groupTutorialAutoAI;
    public final Group groupTutorialBrush;
    public final LottieAnimationView tutorialAnimation;
    public final LinearLayout tutorialBrush;
    public final LinearLayout tutorialDetectAI;
    public final TextView tvGuideline;

    /**
     * The order of the arguments matters, since two take a Group and two take a LinearLayout.
     * Swapping either pair still compiles, but the wrong views get shown. Nothing here checks the
     * arguments for null.
     */
    public TutorialLayoutBinding(ConstraintLayout root, View bottomSpacer, Button btnTutorialAction,
            Group groupTutorialAutoAI, Group groupTutorialBrush, LottieAnimationView tutorialAnimation,
            LinearLayout tutorialBrush, LinearLayout tutorialDetectAI, TextView tvGuideline) {
        this.root = root;
        this.bottomSpacer = bottomSpacer;
        this.btnTutorialAction = btnTutorialAction;
        this.groupTutorialAutoAI = groupTutorialAutoAI;
        this.groupTutorialBrush = groupTutorialBrush;
        this.tutorialAnimation = tutorialAnimation;
        this.tutorialBrush = tutorialBrush;
        this.tutorialDetectAI = tutorialDetectAI;
        this.tvGuideline = tvGuideline;
    }
}
