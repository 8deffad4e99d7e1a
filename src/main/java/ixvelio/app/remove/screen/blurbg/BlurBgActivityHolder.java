/*
 * Exposes a BlurBgActivity as a BlurBgListener by holding it in a final field.
 */
package ixvelio.app.remove.screen.blurbg;

public final class BlurBgActivityHolder implements BlurBgListener {
  public final BlurBgActivity activity;

  public BlurBgActivityHolder(BlurBgActivity activity) {
    this.activity = activity;
  }
}
