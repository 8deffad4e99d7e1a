package ixvelio.app.remove.screen.editor.addtext;

import ixvelio.app.remove.screen.editor.addtext.input.TextColorEpoxyController;

import wn.Function0;

/**
 * Builds a TextColorEpoxyController with the text colors. kind selects the constructor form and
 * the callbacks.
 */
public final class TextColorControllerProvider implements Function0 {

  public final int kind;
  public final EditorTextInputActivity activity;

  public TextColorControllerProvider(EditorTextInputActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    // Kind 0 passes the activity itself as callbacks. Kind 1 wraps it in TextColorCallbacks mode
    // 1, and any other value uses mode 0.
    switch (kind) {
      case 0: {
        int bottomInset = EditorTextInputActivity.bottomInset;
        TextColorEpoxyController controller = new TextColorEpoxyController(false, 1, null);
         // getClass() throws if getViewModel() returns null, so a missing view model fails here.
         activity.getViewModel().getClass();

        controller.setColors(GraphicIdsChange.getTextColors());

        controller.setCallbacks(activity);
        return controller;
      }
      case 1: {
        int bottomInset = EditorTextInputActivity.bottomInset;
        TextColorEpoxyController controller = new TextColorEpoxyController(true);
        activity.getViewModel().getClass();

        controller.setColors(GraphicIdsChange.getTextColors());
        controller.setCallbacks(new TextColorCallbacks(activity,1));
        return controller;
      }

      default: {
        int bottomInset = EditorTextInputActivity.bottomInset;
        TextColorEpoxyController controller = new TextColorEpoxyController(true);
        activity.getViewModel().getClass();

        controller.setColors(GraphicIdsChange.getTextColors());
        controller.setCallbacks(new TextColorCallbacks(activity,0));
        return controller;
      }
    }

  }
}
