/*
 * Builds shared animation specs once, when the class loads, and offers two factories that wrap a
 * zero-start AnimatedFloat in a Handler2 config. All three static springs pass 0 and 400 as
 * leading arguments. offsetSpring and rectSpring also carry an offset or size value built from 1
 * and 1.
 */
package app.lib;

import com.android.billingclient.api.q_2;
import com.bumptech.glide.c_2;

import d3.IntOffset;
import d3.IntSize;

import w.AdjustCallbacks;
import w.AnimationSpec;
import w.CopyLambda;
import w.SpringSpec;
import w.Thresholds;
import w.TwoWayConverter;

public abstract class AnimationSpecs {
	public static final TwoWayConverter sizeSpring;
	public static final SpringSpec offsetSpring;
	public static final SpringSpec floatSpring;
	public static final SpringSpec rectSpring;

	static {
		Axis width = Axis.WIDTH;
		Axis height = Axis.HEIGHT;
		sizeSpring = new TwoWayConverter(width, height);
		floatSpring = AdjustCallbacks.spring(0f, 400f, null, 5);
		Object threshold = Thresholds.NONE;
		int i = 1;
		long dpToPx = q_2.a(i, i);
		offsetSpring = AdjustCallbacks.spring(0f, 400f, new IntOffset(dpToPx), 1);
		long dpToPx2 = c_2.a(i, i);
		rectSpring = AdjustCallbacks.spring(0f, 400f, new IntSize(dpToPx2), 1);
	}

	public static BaseViewModel createScrollState(CopyLambda animSpec, int i) {
		// Bit 0 of i selects the default spring and ignores animSpec. With i = 1 the caller's spec
		// is discarded; with i = 0 it is used as given.
		AnimationSpec defaultAnimSpec = (i & 1) != 0 ? AdjustCallbacks.spring(0f, 400f, null, 5) : animSpec;
		Object scrollAxisState = BaseViewModel.NONE;

		// The final argument 62 is passed through unchanged; only the AnimatedFloat and the false
		// flag vary from null here.
		Handler2 config = new Handler2(new AnimatedFloat(0f, defaultAnimSpec), null, null, null, false, null, 62);
		return new BaseViewModel(config);
	}

	/**
	 * Same construction as createScrollState, but the config ends up in a ChannelHolder.
	 */
	public static ChannelHolder createSwipeState(CopyLambda animSpec, int i) {
		AnimationSpec defaultAnimSpec = (i & 1) != 0 ? AdjustCallbacks.spring(0f, 400f, null, 5) : animSpec;
		Object scrollAxisState = ChannelHolder.NONE;

		Handler2 config = new Handler2(new AnimatedFloat(0f, defaultAnimSpec), null, null, null, false, null, 62);
		return new ChannelHolder(config);
	}
}
