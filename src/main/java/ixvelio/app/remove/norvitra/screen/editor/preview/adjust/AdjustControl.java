package ixvelio.app.remove.norvitra.screen.editor.preview.adjust;

import adjuster.ValueController;

import hn.a0_2;
import hn.a1_2;
import hn.a_2;
import hn.b1_2;
import hn.c_2;
import hn.d0_2;
import hn.e_2;
import hn.f0_2;
import hn.f_2;
import hn.g0_2;
import hn.h0_2;
import hn.h_2;
import hn.i0_2;
import hn.i_2;
import hn.j;
import hn.j0_2;
import hn.k0_2;
import hn.l0_2;
import hn.m0_2;
import hn.m_2;
import hn.n_2;
import hn.p0;
import hn.r0;
import hn.s0_2;
import hn.s_2;
import hn.t0_2;
import hn.u0_2;
import hn.u_2;
import hn.v_2;
import hn.w0_2;
import hn.w_2;
import hn.y_2;
import hn.z0_2;
import hn.z_2;

/**
 * Couples one filter with the controller that applies slider changes to it, plus the slider's
 * origin, range and current value.
 */
public final class AdjustControl {
    public final ValueController control;
    public final AdjustCallbacks descriptor;
    public final float origin;
    public final float range;
    public final float step;
    public float value;

    public AdjustControl(String name, s_2 target, AdjustCallbacks cbs, float origin, float range, float value, int defaultsMask) {
        // Bits 0x10 and 0x20 request the default range and value
        if ((defaultsMask & 0x10) != 0) {
            range = 100.0f;
        }
        if ((defaultsMask & 0x20) != 0) {
            value = 0.0f;
        }
        ValueController controller;
        this.descriptor = cbs;
        this.origin = origin;
        this.range = range;
        // step is always 0 here.
        this.step = 0.0f;
        this.value = value;
        // Checks run in order and the first matching type wins. If one filter type extends
        // another, the subtype must be tested before its parent, or it would get the parent's
        // code.
        if (target instanceof m0_2) {
            controller = new SubmenuActions((m0_2)target, 24);
        }
        else if (target instanceof l0_2) {
            controller = new SubmenuActions((l0_2)target, 23);
        }
        else if (target instanceof i_2) {
            controller = new SubmenuActions((i_2)target, 4);
        }
        else if (target instanceof u_2) {
            controller = new SubmenuActions((u_2)target, 9);
        }
        else if (target instanceof e_2) {
            controller = new SubmenuActions((e_2)target, 1);
        }
        else if (target instanceof p0) {
            controller = new SubmenuActions((p0)target, 25);
        }
        else if (target instanceof u0_2) {
            // Only u0_2, b1_2, a1_2 and z0_2 get AdjustValueAction. Every other known type gets
            // SubmenuActions with its fixed code.
            controller = new AdjustValueAction((u0_2) target, 0);
        }
        else if (target instanceof m_2) {
            controller = new SubmenuActions((m_2)target, 6);
        }
        else if (target instanceof a_2) {
            controller = new SubmenuActions((a_2)target, 29);
        }
        else if (target instanceof hn.b_2) {
            controller = new SubmenuActions((hn.b_2)target, 8);
        }
        else if (target instanceof a0_2) {
            controller = new SubmenuActions((a0_2)target, 14);
        }
        else if (target instanceof i0_2) {
            controller = new SubmenuActions((i0_2)target, 19);
        }
        else if (target instanceof h0_2) {
            controller = new SubmenuActions((h0_2)target, 18);
        }
        else if (target instanceof k0_2) {
            controller = new SubmenuActions((k0_2)target, 22);
        }
        else if (target instanceof n_2) {
            int rnd = 3 | 7;
            controller = new SubmenuActions((n_2)target, 7);
        }
        else if (target instanceof z_2) {
            controller = new SubmenuActions((z_2)target, 13);
        }
        else if (target instanceof g0_2) {
            controller = new SubmenuActions((g0_2)target, 17);
        }
        else if (target instanceof j0_2) {
            controller = new SubmenuActions((j0_2)target, 20);
        }
        else if (target instanceof b1_2) {
            controller = new AdjustValueAction((b1_2) target, 3);
        }
        else if (target instanceof a1_2) {
            controller = new AdjustValueAction((a1_2) target, 2);
        }
        else if (target instanceof f0_2) {
            controller = new SubmenuActions((f0_2)target, 16);
        }
        else if (target instanceof v_2) {
            controller = new SubmenuActions((v_2)target, 10);
        }
        else if (target instanceof j) {
            controller = new SubmenuActions((j)target, 5);
        }
        else if (target instanceof f_2) {
            controller = new SubmenuActions((f_2)target, 2);
        }
        else if (target instanceof w_2) {
            controller = new SubmenuActions((w_2)target, 11);
        }
        else if (target instanceof y_2) {
            controller = new SubmenuActions((y_2)target, 12);
        }
        else if (target instanceof s0_2) {
            controller = new SubmenuActions((s0_2)target, 27);
        }
        else if (target instanceof t0_2) {
            controller = new SubmenuActions((t0_2)target, 28);
        }
        else if (target instanceof h_2) {
            controller = new SubmenuActions((h_2)target, 3);
        }
        else if (target instanceof d0_2) {
            controller = new SubmenuActions((d0_2)target, 15);
        }
        else if (target instanceof c_2) {
            controller = new SubmenuActions((c_2)target, 0);
        }
        else if (target instanceof w0_2) {
            controller = new SubmenuActions((w0_2)target, 21);
        }
        else if (target instanceof r0) {
            controller = new SubmenuActions((r0)target, 26);
        }
        else {
            // A target of any unlisted type leaves control null, so callers must handle a null
            // controller.
            controller = target instanceof z0_2 ? new AdjustValueAction((z0_2)target, 1) : null;
        }
        this.control = controller;
    }

}
