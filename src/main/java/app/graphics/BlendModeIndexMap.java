/*
 * Builds a table once, when the class is initialized, that turns a blend mode into a fixed code
 * from 1 to 29. The table is indexed by BlendModeOrdinals.ordinalOf of a mode value and holds that
 * mode's code, and slots that are never written stay 0. The mode values come from GraphicsCompat,
 * from BlendMode.COLOR and from q1_2. Each store sits in its own try block, so a NoSuchFieldError
 * for one mode leaves only that slot at 0 while the remaining stores still run.
 */
package app.graphics;

import android.graphics.BlendMode;

import androidx.appcompat.widget.q1_2;

import blend.BlendModeOrdinals;

public abstract class BlendModeIndexMap {
    /**
     * Read it as blendModeIndexes[BlendModeOrdinals.ordinalOf(mode)]. For example, the value for
     * GraphicsCompat.xor() is 12, and 0 means the mode got no code.
     */
    public static final int[] blendModeIndexes;

    static {
        // Sized by the number of BlendModeOrdinals values, the same ordinal space that every store
        // below indexes into. A new int array starts as all zeros.
        int[] indexes = new int[BlendModeOrdinals.values().length];
        try {
            // Catching NoSuchFieldError keeps a missing field from escaping the static block,
            // where it would fail class initialization and make every later use of this class
            // throw. If two stores land on the same ordinal, the later code wins.
            indexes[BlendModeOrdinals.ordinalOf(q1_2.b())] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexes[BlendModeOrdinals.ordinalOf(q1_2.v())] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexes[BlendModeOrdinals.ordinalOf(q1_2.s())] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexes[BlendModeOrdinals.ordinalOf(q1_2.r())] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexes[BlendModeOrdinals.ordinalOf(q1_2.t())] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexes[BlendModeOrdinals.ordinalOf(GraphicsCompat.srcIn())] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexes[BlendModeOrdinals.ordinalOf(GraphicsCompat.dstIn())] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexes[BlendModeOrdinals.ordinalOf(GraphicsCompat.srcOut())] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexes[BlendModeOrdinals.ordinalOf(GraphicsCompat.dstOut())] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexes[BlendModeOrdinals.ordinalOf(GraphicsCompat.srcAtop())] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexes[BlendModeOrdinals.ordinalOf(q1_2.p())] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexes[BlendModeOrdinals.ordinalOf(GraphicsCompat.xor())] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexes[BlendModeOrdinals.ordinalOf(GraphicsCompat.plus())] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexes[BlendModeOrdinals.ordinalOf(GraphicsCompat.modulate())] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexes[BlendModeOrdinals.ordinalOf(GraphicsCompat.screen())] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexes[BlendModeOrdinals.ordinalOf(GraphicsCompat.overlay())] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexes[BlendModeOrdinals.ordinalOf(GraphicsCompat.darken())] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexes[BlendModeOrdinals.ordinalOf(GraphicsCompat.lighten())] = 18;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexes[BlendModeOrdinals.ordinalOf(GraphicsCompat.colorDodge())] = 19;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexes[BlendModeOrdinals.ordinalOf(q1_2.n())] = 20;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexes[BlendModeOrdinals.ordinalOf(q1_2.x())] = 21;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexes[BlendModeOrdinals.ordinalOf(q1_2.y())] = 22;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexes[BlendModeOrdinals.ordinalOf(q1_2.z())] = 23;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexes[BlendModeOrdinals.ordinalOf(q1_2.A())] = 24;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexes[BlendModeOrdinals.ordinalOf(q1_2.B())] = 25;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexes[BlendModeOrdinals.ordinalOf(q1_2.C())] = 26;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexes[BlendModeOrdinals.ordinalOf(q1_2.D())] = 27;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // This is the only store that reads a BlendMode constant directly instead of through a
            // helper.
            indexes[BlendModeOrdinals.ordinalOf(BlendMode.COLOR)] = 28;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexes[BlendModeOrdinals.ordinalOf(q1_2.q())] = 29;
        } catch (NoSuchFieldError ignored) {
        }
        // The static field is set only after all 29 stores have been tried.
        blendModeIndexes = indexes;
    }
}
