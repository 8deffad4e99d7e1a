package ixvelio.app.remove.norvitra.screen.editor.preview.adjust;

import adjuster.ValueController;

import hn.a1_2;
import hn.b1_2;
import hn.q0;
import hn.s_2;
import hn.t_2;
import hn.u0_2;
import hn.z0_2;

/**
 * Slider action for filters whose value is a single mapped number. kind 0 drives a u0_2 group, 1 a
 * z0_2, 2 an a1_2, and any other kind a b1_2.
 */
public final class AdjustValueAction extends ValueController {
    public final int kind;

    public AdjustValueAction(s_2 filter, int kind) {
        super(filter, 1);
        this.kind = kind;
    }

    @Override
    public final void adjust(int val) {
        switch (this.kind) {
            case 0: {
                t_2 filterGroupSource = (u0_2) this.filter;
                float val2 = ValueController.mapToRange(val, 0.0f, 5.0f);
                hn.b_2 innerFilter = (hn.b_2) filterGroupSource.n.get(1);
                innerFilter.n(val2);
                q0 filterStep = (q0) filterGroupSource.n.get(1);
                // The second setting is fixed at 0.9 whatever the slider value.
                filterStep.t = 0.9f;
                filterStep.k(0.9f, filterStep.s);
                break;
            }
            case 1: {
                ((z0_2) this.filter).n(ValueController.mapToRange(val, -1.2f, 1.2f));
                break;
            }
            case 2: {
                // The slider runs inverted for this filter
                float clamp = ValueController.mapToRange(100 - val, 0.0f, 1.0f);
                // The second curve value always stays 0.45 above the first. For example, 0.2 gives
                // 0.65.
                float f10 = clamp + 0.45f;
                a1_2 filterCurve = (a1_2) this.filter;
                filterCurve.s = clamp;
                filterCurve.k(clamp, filterCurve.r);
                filterCurve.u = f10;
                filterCurve.k(f10, filterCurve.t);
                break;
            }
            default: {
                ((b1_2) this.filter).n(ValueController.mapToRange(val, 0.0f, 10000.0f));
                break;
            }
        }
    }
}
