/*
 * Subclass keeping one float, which p and q both return.
 */
package ixvelio.app.remove.screen.selective;

import ad.bridge.d3_2;

public final class ValueSlider extends hn.y0_2 {
    public float sliderValue;

    public ValueSlider(String s, String s2, String s3, String s4) {
        super(s, s2, s3, s4);
    }

    @Override
    public final float p() {
        return sliderValue;
    }

    @Override
    public final float q() {
        return sliderValue;
    }

    @Override
    public final void g() {
        sliderValue = sliderValue;
        // Each call hands i a new d3_2 object tied to this instance.
        i(new d3_2(this, 15));
    }
}
