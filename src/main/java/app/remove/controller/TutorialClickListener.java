/*
 * Click handler for the tutorial overlay on the remove-object screen; TutorialViewInflater
 * installs it with action 0 on the overlay root, 1 on the action button, 2 on the auto-AI panel
 * and 3 on the brush panel. Dismissing or completing a step writes the SHOWN_AI_TUTORIAL or
 * show_brush preference, which the inflater reads to pick the next tutorial to show. Hiding the
 * overlay directly also resets the status bar to transparent. The optional callback runs after
 * most paths, but not when the action button advances from the auto-AI step to the brush step.
 */
package app.remove.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.fenraro.ToolsMode;
import analytics.AnalyticsHolder;
import androidx.viewbinding.ViewBindings;
import app.watermark2.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import va.AppContextHolder;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.screen.removeobj.RemoveObjectActivity;
import statusbar.StatusBarHelper;
import viewbinding.TutorialLayoutBinding;

public final class TutorialClickListener implements View.OnClickListener {
    /**
     * 0 is a root tap, 1 the action button, 2 the auto-AI spotlight; any other value is treated as
     * the brush spotlight.
     */
    public final int action;
    public final RemoveObjectActivity activity;
    /**
     * May be null; every invocation below is guarded.
     */
    public final Function0<Unit> callback;

    public TutorialClickListener(RemoveObjectActivity activity, Function0<Unit> callback, int action) {
        this.action = action;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        Function0<Unit> onAction = this.callback;
        RemoveObjectActivity activity = this.activity;
        switch (action) {
            case 2: {
                int zero = RemoveObjectActivity.ZERO;
                // Hides the overlay directly (8 is View.GONE) rather than through dismissTutorial,
                // then marks the auto-AI tutorial as shown and switches the tool to AUTO_AI.
                StatusBarHelper.setStatusBarColor(activity, android.R.color.transparent, true);
                TutorialLayoutBinding binding = activity.tutorialBinding;
                if (binding != null) {
                    View root = (ConstraintLayout) binding.root;
                    if (root != null) {
                        root.setVisibility(8);
                    }
                }
                IxveLioApplication application = IxveLioApplication.instance;
                AppUtils.INSTANCE.putBoolean2(AppContextHolder.getApplication(), "SHOWN_AI_TUTORIAL", true);
                activity.getBinding().toolsView.selectTool(ToolsMode.AUTO_AI);
                Bundle bundle = new Bundle();
                AnalyticsHolder.getInstance().logEvent("TUTORIAL_VIEW_AUTO_AI_CLICK_SPOTLIGHT", bundle);
                if (onAction != null) {
                    // The callback runs last, after the tool is selected and the event logged.
                    onAction.invoke();
                }
                return;
            }
            case 0: {
                TutorialLayoutBinding binding = activity.tutorialBinding;
                // The panel counts as shown only when a binding exists and its auto-AI panel is
                // VISIBLE (0); with no binding, unboxBoolean receives null.
                if (AppUtils.INSTANCE.unboxBoolean(binding != null
                        ? Boolean.valueOf(((LinearLayout) binding.tutorialDetectAI).getVisibility() == 0) : null)) {
                    Bundle bundle = new Bundle();
                    AnalyticsHolder.getInstance().logEvent("TUTORIAL_VIEW_AUTO_AI_CLICK_DISMISS", bundle);
                    StatusBarHelper.setStatusBarColor(activity, android.R.color.transparent, true);
                    TutorialLayoutBinding currentBinding = activity.tutorialBinding;
                    if (currentBinding != null) {
                        View root = (ConstraintLayout) currentBinding.root;
                        if (root != null) {
                            root.setVisibility(8);
                        }
                    }
                    IxveLioApplication application = IxveLioApplication.instance;
                    // Only the auto-AI flag is set here, so with show_brush still unset the
                    // inflater will offer the brush tutorial on its next run.
                    AppUtils.INSTANCE.putBoolean2(AppContextHolder.getApplication(), "SHOWN_AI_TUTORIAL", true);
                } else {
                    TutorialLayoutBinding brushBinding = activity.tutorialBinding;
                    if (AppUtils.INSTANCE.unboxBoolean(brushBinding != null
                            ? Boolean.valueOf(((LinearLayout) brushBinding.tutorialBrush).getVisibility() == 0) : null)) {
                        Bundle bundle = new Bundle();
                        AnalyticsHolder.getInstance().logEvent("TUTORIAL_VIEW_BRUSH_CLICK_DISMISS", bundle);
                        StatusBarHelper.setStatusBarColor(activity, android.R.color.transparent, true);
                        TutorialLayoutBinding currentBinding = activity.tutorialBinding;
                        if (currentBinding != null) {
                            View root = (ConstraintLayout) currentBinding.root;
                            if (root != null) {
                                root.setVisibility(8);
                            }
                        }
                        IxveLioApplication application = IxveLioApplication.instance;
                        AppUtils.INSTANCE.putBoolean2(AppContextHolder.getApplication(), "show_brush", true);
                    } else {
                        // Neither panel is visible: the activity closes the tutorial and no
                        // preference is written in this branch.
                        activity.dismissTutorial();
                    }
                }
                // Runs after all three outcomes of a root tap.
                if (onAction != null) {
                    onAction.invoke();
                }
                return;
            }
            case 1: {
                TutorialLayoutBinding binding = activity.tutorialBinding;
                if (AppUtils.INSTANCE.unboxBoolean(binding != null
                        ? Boolean.valueOf(((LinearLayout) binding.tutorialDetectAI).getVisibility() == 0) : null)) {
                    IxveLioApplication application = IxveLioApplication.instance;
                    // Completing the auto-AI step sets its flag and moves on to the brush
                    // tutorial; the callback is left for the later step.
                    AppUtils.INSTANCE.putBoolean2(AppContextHolder.getApplication(), "SHOWN_AI_TUTORIAL", true);
                    Bundle bundle = new Bundle();
                    AnalyticsHolder.getInstance().logEvent("TUTORIAL_VIEW_AUTO_AI_CLICK_BUTTON", bundle);
                    activity.showBrushTutorial();
                } else {
                    TutorialLayoutBinding brushBinding = activity.tutorialBinding;
                    if (AppUtils.INSTANCE.unboxBoolean(brushBinding != null
                            ? Boolean.valueOf(((LinearLayout) brushBinding.tutorialBrush).getVisibility() == 0) : null)) {
                        IxveLioApplication application = IxveLioApplication.instance;
                        // Finishing the brush step sets show_brush and closes the tutorial, so
                        // going through both steps with the button leaves both flags set.
                        AppUtils.INSTANCE.putBoolean2(AppContextHolder.getApplication(), "show_brush", true);
                        Bundle bundle = new Bundle();
                        AnalyticsHolder.getInstance().logEvent("TUTORIAL_VIEW_BRUSH_CLICK_BUTTON", bundle);
                        activity.dismissTutorial();
                        if (onAction != null) {
                            onAction.invoke();
                        }
                    } else {
                        // With no panel visible the button just closes the tutorial and runs the
                        // callback, writing no flag.
                        activity.dismissTutorial();
                        if (onAction != null) {
                            onAction.invoke();
                        }
                    }
                }
                return;
            }
            default: {
                int zero = RemoveObjectActivity.ZERO;
                // Mirror of the auto-AI spotlight branch for the brush: hides the overlay, sets
                // show_brush and selects the BRUSH tool.
                StatusBarHelper.setStatusBarColor(activity, android.R.color.transparent, true);
                TutorialLayoutBinding binding = activity.tutorialBinding;
                if (binding != null) {
                    View root = (ConstraintLayout) binding.root;
                    if (root != null) {
                        root.setVisibility(8);
                    }
                }
                IxveLioApplication application = IxveLioApplication.instance;
                AppUtils.INSTANCE.putBoolean2(AppContextHolder.getApplication(), "show_brush", true);
                activity.getBinding().toolsView.selectTool(ToolsMode.BRUSH);
                Bundle bundle = new Bundle();
                AnalyticsHolder.getInstance().logEvent("TUTORIAL_VIEW_BRUSH_CLICK_SPOTLIGHT", bundle);
                if (onAction != null) {
                    onAction.invoke();
                }
                return;
            }
        }
    }
}
