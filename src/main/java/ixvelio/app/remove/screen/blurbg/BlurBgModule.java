package ixvelio.app.remove.screen.blurbg;

import android.content.Context;

import app.actions.SwitchLambda;

import gn.MaskHelper;

import jn.Lazy;

public final class BlurBgModule {

  public final MaskHelper processor;

  /**
   * Deferred through Lazy; SwitchLambda variant 21 receives this module.
   */
  public final Lazy lazyState =
    ag.b_2.v(new SwitchLambda(this, 21));

  public BlurBgModule(Context context) {
    this.processor = new MaskHelper(context);
  }

}
