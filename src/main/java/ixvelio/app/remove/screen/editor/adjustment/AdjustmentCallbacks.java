/*
 * Callbacks for a click or a long click on an AdjustMenuItem, and for a submitted list of items.
 */
package ixvelio.app.remove.screen.editor.adjustment;

import java.util.List;

public interface AdjustmentCallbacks {
  void onSwatchClicked(AdjustMenuItem item);

  void onSwatchLongClicked(AdjustMenuItem item);

  void onItemsSubmitted(List<Object> items);
}
