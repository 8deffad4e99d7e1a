/*
 * Function0 that builds a TextColorEpoxyController for an EditorTextInputActivity, filled with
 * AddTextViewModel's text colors. kind picks the controller's constructor flag and the callbacks
 * object it receives. Each call to invoke returns a new controller.
 */
package ixvelio.app.remove.screen.editor.addtext;

import ixvelio.app.remove.screen.editor.addtext.input.TextColorEpoxyController;

import kotlin.jvm.functions.Function0;

public final class TextColorControllerProvider implements Function0<TextColorEpoxyController> {

  public final int kind;
  public final EditorTextInputActivity activity;

  public TextColorControllerProvider(EditorTextInputActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final TextColorEpoxyController invoke() {
    // Kind 0 passes the activity itself as callbacks. Kind 1 wraps it in EditorTextInputCallbacks mode
    // 1, and any other value uses mode 0.
    switch (kind) {
      case 0: {
        int bottomInset = EditorTextInputActivity.bottomInset;
        // Only kind 0 passes false to the constructor. Kind 1 and any other value pass true.
        TextColorEpoxyController controller = new TextColorEpoxyController(false);
         // Calling getClass throws NullPointerException if getViewModel returns null, before any
         // colors are set.
         activity.getViewModel().getClass();

        // All kinds read the same static color source, so they differ only in the constructor flag
        // and the callbacks.
        controller.setColors(AddTextViewModel.getTextColors());

        controller.setCallbacks(activity);
        return controller;
      }
      case 1: {
        int bottomInset = EditorTextInputActivity.bottomInset;
        TextColorEpoxyController controller = new TextColorEpoxyController(true);
        activity.getViewModel().getClass();

        controller.setColors(AddTextViewModel.getTextColors());
        // Kind 1 and the default branch differ only in the mode passed here, 1 versus 0.
        controller.setCallbacks(new EditorTextInputCallbacks(activity,1));
        return controller;
      }

      default: {
        int bottomInset = EditorTextInputActivity.bottomInset;
        TextColorEpoxyController controller = new TextColorEpoxyController(true);
        activity.getViewModel().getClass();

        controller.setColors(AddTextViewModel.getTextColors());
        controller.setCallbacks(new EditorTextInputCallbacks(activity,0));
        return controller;
      }
    }

  }
}
