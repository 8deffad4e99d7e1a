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
import com.android.billingclient.api.q_2;

import app.analytics.AnalyticsHolder;
import app.binding.EditorCanvasBinding;
import app.context.AppContextHolder;
import app.ui.SystemBars;
import app.watermark2.AppUtils;
import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

/**
 * Binds the inflated tutorial overlay, sizes it to the editor's header and footer, wires its
 * clicks, and decides whether to show it at once.
 */
public final class TutorialViewInflateListener implements ViewStub.OnInflateListener {

    public final EnhanceImageActivity activity;

    public TutorialViewInflateListener(EnhanceImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInflate(ViewStub stub, View inflated) {
        // Id of the view currently looked up, reported if it is missing
        int id = R.id.btnTutorialAction;
        // Required children are looked up in a fixed order, and the first missing one ends the
        // chain. Line, line2, lottieAnimationView and tutorialLayoutResultModels are only checked
        // for presence and are not stored in the binding.
        Button btnTutorialAction = (Button) q_2.k(R.id.btnTutorialAction, inflated);
        if (btnTutorialAction != null) {
            id = R.id.btnTutorialModel1;
            TextView btnTutorialModel1 = (TextView) q_2.k(R.id.btnTutorialModel1, inflated);
            if (btnTutorialModel1 != null) {
                id = R.id.btnTutorialModel2;
                TextView btnTutorialModel2 = (TextView) q_2.k(R.id.btnTutorialModel2, inflated);
                if (btnTutorialModel2 != null) {
                    id = R.id.btnTutorialModel3;
                    TextView btnTutorialModel3 = (TextView) q_2.k(R.id.btnTutorialModel3, inflated);
                    if (btnTutorialModel3 != null) {
                        id = R.id.guidelineBottom;
                        Guideline guidelineBottom = (Guideline) q_2.k(R.id.guidelineBottom, inflated);
                        if (guidelineBottom != null) {
                            id = R.id.guidelineTop;
                            Guideline guidelineTop = (Guideline) q_2.k(R.id.guidelineTop, inflated);
                            if (guidelineTop != null) {
                                id = R.id.line;
                                if ((ImageView) q_2.k(R.id.line, inflated) != null) {
                                    id = R.id.line2;
                                    if ((ImageView) q_2.k(R.id.line2, inflated) != null) {
                                        id = R.id.lottieAnimationView;
                                        if ((LottieAnimationView) q_2.k(R.id.lottieAnimationView, inflated) != null) {
                                            id = R.id.tutorialGroupModels;
                                            Group tutorialGroupModels = (Group) q_2.k(R.id.tutorialGroupModels, inflated);
                                            if (tutorialGroupModels != null) {
                                                id = R.id.tutorialGroupSlider;
                                                Group tutorialGroupSlider = (Group) q_2.k(R.id.tutorialGroupSlider, inflated);
                                                if (tutorialGroupSlider != null) {
                                                    id = R.id.tutorialLayoutResultModels;
                                                    if ((LinearLayout) q_2.k(R.id.tutorialLayoutResultModels, inflated) != null) {
                                                        id = R.id.tvGuideline;
                                                        TextView tvGuideline = (TextView) q_2.k(R.id.tvGuideline, inflated);
                                                        if (tvGuideline != null) {
                                                            // The cast assumes the inflated root is a
                                                            // ConstraintLayout. Any other root type throws
                                                            // ClassCastException here.
                                                            ConstraintLayout root = (ConstraintLayout) inflated;
                                                            EditorCanvasBinding binding = new EditorCanvasBinding(0);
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
                                                            enhanceImageActivity.tutorialBinding = binding;
                                                            // The top guideline starts below the header, and the
                                                            // bottom one at header plus footer height, e.g. 120
                                                            // + 200 = 320 px. Heights are read now, so they are
                                                            // 0 if layout hasn't happened yet.
                                                            guidelineTop.setGuidelineBegin(enhanceImageActivity.getBinding().contentHeader.getHeight());
                                                            EditorCanvasBinding editorCanvasBinding = enhanceImageActivity.tutorialBinding;
                                                            if (editorCanvasBinding != null) {
                                                                Guideline guideline = (Guideline) editorCanvasBinding.guidelineBottom;
                                                                guideline.setGuidelineBegin(enhanceImageActivity.getBinding().contentHeader.getHeight() + enhanceImageActivity.getBinding().contentFooter.getHeight());
                                                            }
                                                            // Tapping the dimmed background is action 9
                                                            // (dismiss). The action button is action 10, which
                                                            // reaches the default branch and shows the tutorial.
                                                            inflated.setOnClickListener(new EnhanceClickListener(enhanceImageActivity, 9));
                                                            EditorCanvasBinding editorCanvasBinding2 = enhanceImageActivity.tutorialBinding;
                                                            if (editorCanvasBinding2 != null) {
                                                                Button button = (Button) editorCanvasBinding2.btnTutorialAction;
                                                                button.setOnClickListener(new EnhanceClickListener(enhanceImageActivity, 10));
                                                            }
                                                            // On the first inflation the flag is false:
                                                            // showTutorial isn't called and only the launch
                                                            // event is logged. Later inflations call
                                                            // showTutorial and log nothing here.
                                                            boolean boolean2 = AppUtils.getBoolean2(AppContextHolder.getContext(), "SHOWN_ENHANCE_SLIDER_TUTORIAL", false);
                                                            if (boolean2) {
                                                                enhanceImageActivity.showTutorial();
                                                            } else {
                                                                AnalyticsHolder.getAnalytics().a.zzy("TUTORIAL_VIEW_BEFORE_AFTER_LAUNCH", new Bundle());
                                                            }
                                                            // Written every time, so every later inflation takes
                                                            // the showTutorial branch.
                                                            AppUtils.putBoolean2(AppContextHolder.getContext(), "SHOWN_ENHANCE_SLIDER_TUTORIAL", true);
                                                            // The system bar color is set to the tutorial's
                                                            // dimmed background so it matches the overlay.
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
        // Reached only when a lookup returned null. id still holds the first missing view, so the
        // message names that view's resource.
        String message = "Missing required view with ID: ".concat(inflated.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }
}
