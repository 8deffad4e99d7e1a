/*
 * Precomputes 101 samples of an easing curve when the class loads, then answers lookups by
 * stepping linearly between neighbouring samples. For each target i/100, a bisection finds the
 * parameter at which one cubic reaches the target, and the value of a second cubic at that
 * parameter is stored.
 */
package app.lib;

import na.Interpolations;

import va.AppContextHolder;

public abstract class EasingTable {
    /**
     * Index k holds the eased value for input k/100.
     */
    public static final float[] easingSamples = new float[101];

    static {
        float[] progressMap = new float[101];

        double tolerance = 1e-05;
        // The lower search bounds carry over from one sample to the next
        float x1 = 0f;
        float y1 = 0f;
        for (int i = 0; i < 100; i++) {
            float target = ((float) i) / 100;
            float x2 = 1f;
            float x;
            float midX;
            float betaX;
            float cubeX;

            while (true) {
                // Midpoint step. On the first try, x = 0.5 gives (0.175 + 0.0875) * 0.75 + 0.125 =
                // 0.321875, so a target of 0.25 moves the upper bound down to 0.5.
                x = (x2 - x1) / 2f + x1;
                midX = 1f - x;
                betaX = x * 3f * midX;
                cubeX = x * x * x;
                float currentX = (x * 0.35000002f + midX * 0.175f) * betaX + cubeX;
                // There is no iteration cap; the loop ends only once the cubic is within 1e-5 of
                // the target.
                if (Math.abs(currentX - target) < tolerance) {
                    break;
                }
                if (currentX > target) {
                    x2 = x;
                } else {
                    x1 = x;
                }
            }

            // At x = 0.5 the stored cubic gives (0.25 + 0.5) * 0.75 + 0.125 = 0.6875.
            easingSamples[i] = (midX * 0.5f + x) * betaX + cubeX;

            float y2 = 1f;
            float y;
            float midY;
            float betaY;
            float cubeY;
            while (true) {
                y = (y2 - y1) / 2f + y1;
                midY = 1f - y;
                betaY = y * 3f * midY;
                cubeY = y * y * y;
                float currentY = (midY * 0.5f + y) * betaY + cubeY;
                if (Math.abs(currentY - target) < tolerance) {
                    break;
                }
                if (currentY > target) {
                    y2 = y;
                } else {
                    y1 = y;
                }
            }

            progressMap[i] = (y * 0.35000002f + midY * 0.175f) * betaY + cubeY;
        }

        progressMap[100] = 1f;
        // The loop stops at 99, so the endpoint is set directly instead of being searched.
        easingSamples[100] = 1f;
    }

    public static AdjustItemModel lookupEasing(float value) {
        // Clamping means any value outside [0, 1] reads the end samples.
        float clamped = AppContextHolder.clamp(value, 0f, 1f);
        float adjusted = 100f;
        int index = (int) (clamped * adjusted);
        float factor = 1f;
        float slope = 0f;
        // For 0.255, index = 25 and slope = (sample 26 - sample 25) / 0.01. At exactly 1 the index
        // is 100, which has no right neighbour, so the result is factor 1 with slope 0.
        if (index < adjusted) {
            float ratio = index / adjusted;
            float nextRatio = (index + 1) / adjusted;
            float current = easingSamples[index];
            float next = easingSamples[index + 1];
            slope = (next - current) / (nextRatio - ratio);
            factor = Interpolations.interpolate(clamped, ratio, slope, current);
        }

        return new AdjustItemModel(factor, slope);
    }
}
