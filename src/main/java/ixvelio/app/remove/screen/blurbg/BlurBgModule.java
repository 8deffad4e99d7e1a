package ixvelio.app.remove.screen.blurbg;

import android.content.Context;

import java.util.List;

import app.blur.model.BlurFilterItem;

import render.MaskHelper;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class BlurBgModule {

  public final MaskHelper processor;

  /**
   * The blurs offered, made on first use (the list of SwitchLambda variant 21).
   */
  public final Lazy<List<BlurFilterItem>> lazyState =
    LazyKt.lazy(BlurFilterItem::defaults);

  public BlurBgModule(Context context) {
    this.processor = new MaskHelper(context);
  }

}
