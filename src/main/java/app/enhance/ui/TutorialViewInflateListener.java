/*
 * Binds the tutorial overlay once its view stub inflates. It looks up each required child view in
 * turn, builds an EditorCanvasBinding from them and stores it on the activity as tutorialBinding.
 * It then aligns the overlay's guidelines to the activity's header and slider, and wires the
 * overlay and its action button to EnhanceClickListener codes 9 and 10. A saved flag chooses
 * between showing the tutorial and logging a launch event, and the system bars are dimmed. If any
 * child is missing, it throws with that view's resource name.
 */
package app.enhance.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;

import com.google.firebase.Firebase;
import com.google.firebase.analytics.FirebaseAnalyticsKt;

import tutorial.EditorCanvasBinding;
import va.AppContextHolder;
import app.ui.SystemBars;
import app.watermark2.AppUtils;
import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

public final class TutorialViewInflateListener implements ViewStub.OnInflateListener {

    /**
     * Activity that receives the binding and whose header, slider and system bars the listener
     * reads and adjusts.
     */
    public final EnhanceImageActivity activity;

    public TutorialViewInflateListener(EnhanceImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInflate(ViewStub stub, View inflated) {
        // Id of the view currently looked up, reported if it is missing
        int id = R.id.btnTutorialAction;
        // Each lookup runs only when the one before it succeeded, and id moves forward before each
        // lookup, so on failure id names the first missing view, e.g. a missing guidelineTop
        // reports the name of R.id.guidelineTop.
        Button btnTutorialAction = (Button) ViewBindings.findChildViewById(inflated, R.id.btnTutorialAction);
        if (btnTutorialAction != null) {
            id = R.id.btnTutorialModel1;
            TextView btnTutorialModel1 = (TextView) ViewBindings.findChildViewById(inflated, R.id.btnTutorialModel1);
            if (btnTutorialModel1 != null) {
                id = R.id.btnTutorialModel2;
                TextView btnTutorialModel2 = (TextView) ViewBindings.findChildViewById(inflated, R.id.btnTutorialModel2);
                if (btnTutorialModel2 != null) {
                    id = R.id.btnTutorialModel3;
                    TextView btnTutorialModel3 = (TextView) ViewBindings.findChildViewById(inflated, R.id.btnTutorialModel3);
                    if (btnTutorialModel3 != null) {
                        id = R.id.guidelineBottom;
                        Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(inflated, R.id.guidelineBottom);
                        if (guidelineBottom != null) {
                            id = R.id.guidelineTop;
                            Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(inflated, R.id.guidelineTop);
                            if (guidelineTop != null) {
                                id = R.id.line;
                                // line, line2, the Lottie view and the result-models layout are
                                // only checked for presence; they aren't stored in the binding.
                                if ((ImageView) ViewBindings.findChildViewById(inflated, R.id.line) != null) {
                                    id = R.id.line2;
                                    if ((ImageView) ViewBindings.findChildViewById(inflated, R.id.line2) != null) {
                                        id = R.id.lottieAnimationView;
                                        if ((LottieAnimationView) ViewBindings.findChildViewById(inflated, R.id.lottieAnimationView) != null) {
                                            id = R.id.tutorialGroupModels;
                                            Group tutorialGroupModels = (Group) ViewBindings.findChildViewById(inflated, R.id.tutorialGroupModels);
                                            if (tutorialGroupModels != null) {
                                                id = R.id.tutorialGroupSlider;
                                                Group tutorialGroupSlider = (Group) ViewBindings.findChildViewById(inflated, R.id.tutorialGroupSlider);
                                                if (tutorialGroupSlider != null) {
                                                    id = R.id.tutorialLayoutResultModels;
                                                    if ((LinearLayout) ViewBindings.findChildViewById(inflated, R.id.tutorialLayoutResultModels) != null) {
                                                        id = R.id.tvGuideline;
                                                        TextView tvGuideline = (TextView) ViewBindings.findChildViewById(inflated, R.id.tvGuideline);
                                                        if (tvGuideline != null) {
                                                            // The inflated root is cast to ConstraintLayout, so
                                                            // a layout with a different root type fails here
                                                            // with ClassCastException.
                                                            ConstraintLayout root = (ConstraintLayout) inflated;
                                                            // Fields are filled one by one, and guidelineTop is
                                                            // not among them, so below it is adjusted through
                                                            // the local variable rather than the binding.
                                                            EditorCanvasBinding binding = new EditorCanvasBinding();
                                                            binding.root = root;
                                                            binding.btnTutorialAction = btnTutorialAction;
                                                            binding.btnTutorialModel1 = btnTutorialModel1;
                                                            binding.btnTutorialModel2 = btnTutorialModel2;
                                                            binding.btnTutorialModel3 = btnTutorialModel3;
                                                            binding.guidelineBottom = guidelineBottom;
                                                            binding.tutorialGroupModels = tutorialGroupModels;
                                                            binding.tutorialGroupSlider = tutorialGroupSlider;
                                                            binding.tvGuideline = tvGuideline;
                                                            EnhanceImageActivity enhanceImageActivity = this.activity;
                                                            // Stored before the guideline and click setup below,
                                                            // which read the binding back through this field.
                                                            enhanceImageActivity.tutorialBinding = binding;
                                                            // The top guideline starts below the header, and the
                                                            // bottom one at the slider's bottom (the footer's top),
                                                            // e.g. 120 + 900 = 1020 px. Heights are read now, so they are
                                                            // 0 if layout hasn't happened yet.
                                                            guidelineTop.setGuidelineBegin(enhanceImageActivity.getBinding().contentHeader.getHeight());
                                                            // Reads the binding back from the activity field set
                                                            // above, so in this flow the null check passes.
                                                            EditorCanvasBinding editorCanvasBinding = enhanceImageActivity.tutorialBinding;
                                                            if (editorCanvasBinding != null) {
                                                                Guideline guideline = (Guideline) editorCanvasBinding.guidelineBottom;
                                                                guideline.setGuidelineBegin(enhanceImageActivity.getBinding().contentHeader.getHeight() + enhanceImageActivity.getBinding().beforeAfterSlider.getHeight());
                                                            }
                                                            // Tapping anywhere on the overlay runs code 9, which
                                                            // hides the tutorial and logs the before-after
                                                            // dismiss event.
                                                            inflated.setOnClickListener(new EnhanceClickListener(enhanceImageActivity, 9));
                                                            EditorCanvasBinding editorCanvasBinding2 = enhanceImageActivity.tutorialBinding;
                                                            if (editorCanvasBinding2 != null) {
                                                                Button button = (Button) editorCanvasBinding2.btnTutorialAction;
                                                                // The action button uses code 10, which is outside 0
                                                                // to 9, so it takes the listener's default branch:
                                                                // it logs the before-after button event and shows
                                                                // the tutorial.
                                                                button.setOnClickListener(new EnhanceClickListener(enhanceImageActivity, 10));
                                                            }
                                                            // Saved flag with a default of false, so it is false
                                                            // when nothing has been stored yet; it is set true
                                                            // below either way.
                                                            boolean boolean2 = AppUtils.INSTANCE.getBoolean(AppContextHolder.getApplication(), "SHOWN_ENHANCE_SLIDER_TUTORIAL", false);
                                                            if (boolean2) {
                                                                // When the flag is already set, the tutorial is
                                                                // shown directly; when it isn't, only the launch
                                                                // event is logged here.
                                                                enhanceImageActivity.showTutorial();
                                                            } else {
                                                                FirebaseAnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_BEFORE_AFTER_LAUNCH", new Bundle());
                                                            }
                                                            // Written after the check, so only an inflate that
                                                            // finds the flag unset takes the logging branch, and
                                                            // later ones show the tutorial.
                                                            AppUtils.INSTANCE.putBoolean(AppContextHolder.getApplication(), "SHOWN_ENHANCE_SLIDER_TUTORIAL", true);
                                                            // Sets the system bars to the dimmed tutorial color
                                                            // so they match the overlay.
                                                            SystemBars.setColor(enhanceImageActivity, R.color.tutorial_dimmed_background, false);
                                                            return;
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
        // Reached only when a lookup failed: getResourceName turns id into its full resource name,
        // e.g. ixvelio.app.remove:id/tvGuideline for a missing tvGuideline.
        String message = "Missing required view with ID: ".concat(inflated.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }
}
