/*
 * Bundles a MaskHelper built from the given Context with a list of blur filters that lazyState
 * computes on its first read. The Lazy then returns the cached list on every later read.
 */
package ixvelio.app.remove.screen.blurbg;

import android.content.Context;

import java.util.List;

import app.actions.SwitchLambda;
import app.blur.model.BlurFilterItem;

import render.MaskHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class BlurBgModule {

  public final MaskHelper processor;

  /**
   * Deferred through Lazy; SwitchLambda variant 21 receives this module and lists the blurs offered.
   */
  @SuppressWarnings("unchecked")
  public final Lazy<List<BlurFilterItem>> lazyState =
    LazyKt.lazy((Function0<List<BlurFilterItem>>) (Function0<?>) new SwitchLambda(this, 21));

  public BlurBgModule(Context context) {
    // One helper per module, so every reader of processor gets the same instance.
    this.processor = new MaskHelper(context);
  }

}
