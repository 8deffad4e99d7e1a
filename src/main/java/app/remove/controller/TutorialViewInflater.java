/*
 * Binds the tutorial overlay when its ViewStub inflates, stores the binding on the activity and
 * starts the right tutorial. Each required child is looked up by id in a fixed order; the first
 * one missing stops the chain, and a NullPointerException names it. On success it applies a bottom
 * inset to the spacer, gives the root, action button, auto-AI panel and brush panel
 * TutorialClickListener actions 0 to 3, and shows the auto-AI tutorial unless SHOWN_AI_TUTORIAL is
 * set, else the brush tutorial unless show_brush is set. The status bar is then dimmed.
 */
package app.remove.controller;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;

import analytics.AnalyticsHolder;
import androidx.viewbinding.ViewBindings;
import app.watermark2.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import va.AppContextHolder;
import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.screen.removeobj.RemoveObjectActivity;
import statusbar.StatusBarHelper;
import viewbinding.TutorialLayoutBinding;
import insets.Flows;

public final class TutorialViewInflater implements ViewStub.OnInflateListener {
    /**
     * Receives the tutorial binding once inflation succeeds.
     */
    public final RemoveObjectActivity activity;
    /**
     * Passed on to every click listener; may be null, since those listeners check it before
     * calling.
     */
    public final Function0<Unit> callback;

    public TutorialViewInflater(RemoveObjectActivity activity, Function0<Unit> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onInflate(ViewStub viewStub, View view) {
        int zero = RemoveObjectActivity.ZERO;
        // Id of the first required view that is missing, reported on failure
        int missingId = R.id.bottom_spacer;
        // Each lookup first sets missingId to its own id, so when a lookup returns null the value
        // left behind is exactly the id that failed.
        View bottomSpacer = ViewBindings.findChildViewById(view, R.id.bottom_spacer);
        if (bottomSpacer != null) {
            missingId = R.id.btnTutorialAction;
            Button btnTutorialAction = (Button) ViewBindings.findChildViewById(view, R.id.btnTutorialAction);
            if (btnTutorialAction != null) {
                missingId = R.id.center_guideline;
                // Some views, like this guideline, are only checked for presence and are not kept
                // in the binding.
                if ((Guideline) ViewBindings.findChildViewById(view, R.id.center_guideline) != null) {
                    missingId = R.id.groupTutorialAutoAI;
                    Group groupTutorialAutoAI = (Group) ViewBindings.findChildViewById(view, R.id.groupTutorialAutoAI);
                    if (groupTutorialAutoAI != null) {
                        missingId = R.id.groupTutorialBrush;
                        Group groupTutorialBrush = (Group) ViewBindings.findChildViewById(view, R.id.groupTutorialBrush);
                        if (groupTutorialBrush != null) {
                            missingId = R.id.imgTutorialAIDetect;
                            if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imgTutorialAIDetect) != null) {
                                missingId = R.id.imgTutorialBrush;
                                if ((ImageView) ViewBindings.findChildViewById(view, R.id.imgTutorialBrush) != null) {
                                    missingId = R.id.ivTutorialHighlightAutoAI;
                                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.ivTutorialHighlightAutoAI) != null) {
                                        missingId = R.id.ivTutorialHighlightBrush;
                                        if ((ImageView) ViewBindings.findChildViewById(view, R.id.ivTutorialHighlightBrush) != null) {
                                            missingId = R.id.layoutTutorialButton;
                                            if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layoutTutorialButton) != null) {
                                                missingId = R.id.tutorialAnimation;
                                                LottieAnimationView tutorialAnimation = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.tutorialAnimation);
                                                if (tutorialAnimation != null) {
                                                    missingId = R.id.tutorialAutoAILine;
                                                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.tutorialAutoAILine) != null) {
                                                        // Example: if the layout lacks tutorialBrush,
                                                        // missingId holds R.id.tutorialBrush when this
                                                        // lookup returns null, the chain stops, and the
                                                        // exception message ends with that id's resource
                                                        // name.
                                                        missingId = R.id.tutorialBrush;
                                                        LinearLayout tutorialBrush = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tutorialBrush);
                                                        if (tutorialBrush != null) {
                                                            missingId = R.id.tutorialBrushLine;
                                                            if ((ImageView) ViewBindings.findChildViewById(view, R.id.tutorialBrushLine) != null) {
                                                                missingId = R.id.tutorialDetectAI;
                                                                // tutorialDetectAI and tutorialBrush are the panels
                                                                // whose visibility TutorialClickListener tests to
                                                                // tell which step is on screen.
                                                                LinearLayout tutorialDetectAI = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tutorialDetectAI);
                                                                if (tutorialDetectAI != null) {
                                                                    missingId = R.id.tvGuideline;
                                                                    TextView tvGuideline = (TextView) ViewBindings.findChildViewById(view, R.id.tvGuideline);
                                                                    if (tvGuideline != null) {
                                                                        missingId = R.id.tvTutorialAutoAI;
                                                                        if ((TextView) ViewBindings.findChildViewById(view, R.id.tvTutorialAutoAI) != null) {
                                                                            // Only eight of the seventeen looked-up children go
                                                                            // into the binding, plus the root, which is cast on
                                                                            // the assumption that the inflated view is a
                                                                            // ConstraintLayout.
                                                                            TutorialLayoutBinding tutorialBinding = new TutorialLayoutBinding((ConstraintLayout) view,
                                                                                    bottomSpacer, btnTutorialAction, groupTutorialAutoAI, groupTutorialBrush,
                                                                                    tutorialAnimation, tutorialBrush, tutorialDetectAI, tvGuideline);
                                                                            RemoveObjectActivity activity = this.activity;
                                                                            // Stored before the listeners are wired, because
                                                                            // TutorialClickListener reads the overlay through
                                                                            // activity.tutorialBinding at click time, not
                                                                            // through a local.
                                                                            activity.tutorialBinding = tutorialBinding;
                                                                            Flows.applyBottomInset(bottomSpacer, 0.0f);
                                                                            TutorialLayoutBinding binding = activity.tutorialBinding;
                                                                            Function0<Unit> callback = this.callback;
                                                                            // Each wiring step re-reads the field and skips
                                                                            // wiring if it is null.
                                                                            if (binding != null) {
                                                                                View root = (ConstraintLayout) binding.root;
                                                                                if (root != null) {
                                                                                    // Action 0: a tap anywhere on the overlay dismisses
                                                                                    // the visible step.
                                                                                    root.setOnClickListener(new TutorialClickListener(activity, callback, 0));
                                                                                }
                                                                            }
                                                                            binding = activity.tutorialBinding;
                                                                            if (binding != null) {
                                                                                Button btn = (Button) binding.btnTutorialAction;
                                                                                // Action 1: the button advances from the auto-AI
                                                                                // step to the brush step, or closes the tutorial.
                                                                                btn.setOnClickListener(new TutorialClickListener(activity, callback, 1));
                                                                            }
                                                                            binding = activity.tutorialBinding;
                                                                            if (binding != null) {
                                                                                LinearLayout btn = (LinearLayout) binding.tutorialDetectAI;
                                                                                // Action 2: tapping the auto-AI panel selects the
                                                                                // AUTO_AI tool.
                                                                                btn.setOnClickListener(new TutorialClickListener(activity, callback, 2));
                                                                            }
                                                                            binding = activity.tutorialBinding;
                                                                            if (binding != null) {
                                                                                LinearLayout btn = (LinearLayout) binding.tutorialBrush;
                                                                                // Action 3: tapping the brush panel selects the
                                                                                // BRUSH tool; TutorialClickListener handles 3 in its
                                                                                // default branch.
                                                                                btn.setOnClickListener(new TutorialClickListener(activity, callback, 3));
                                                                            }
                                                                            IxveLioApplication application = IxveLioApplication.instance;
                                                                            // Both flags default to false when absent, so on a
                                                                            // first inflation the auto-AI step shows and its
                                                                            // launch is logged.
                                                                            if (!AppUtils.INSTANCE.getBoolean2(AppContextHolder.getApplication(), "SHOWN_AI_TUTORIAL", false)) {
                                                                                activity.showAutoAiTutorial();
                                                                                Bundle bundle = new Bundle();
                                                                                AnalyticsHolder.getInstance().logEvent("TUTORIAL_VIEW_AUTO_AI_LAUNCH", bundle);
                                                                            } else if (!AppUtils.INSTANCE.getBoolean2(AppContextHolder.getApplication(), "show_brush", false)) {
                                                                                activity.showBrushTutorial();
                                                                            }
                                                                            // Runs on every successful inflation, even when no
                                                                            // tutorial was started; the hide paths in
                                                                            // TutorialClickListener reset it to transparent.
                                                                            StatusBarHelper.setStatusBarColor(activity, R.color.tutorial_dimmed_background, false);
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
                    }
                }
            }
        }
        // Reached only when a lookup fails, since the success path returns above; getResourceName
        // gives the full package:type/entry name of the missing id.
        String resourceName = view.getResources().getResourceName(missingId);
        // The exception propagates out of onInflate, so inflating the stub fails instead of
        // leaving a partly bound overlay.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
