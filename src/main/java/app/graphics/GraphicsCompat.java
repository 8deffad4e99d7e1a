/*
 * Static forwards to API level 29 graphics calls: BlendMode constants, BlendModeColorFilter,
 * Paint.setBlendMode, RenderNode setup and recording, View.getUniqueDrawingId and Trace.isEnabled.
 * The blend-mode getters supply many of the values that BlendModeIndexMap indexes. Three
 * RenderNode flags (compositing layer, overlapping rendering and clip to bounds) each have a
 * helper that sets them and another that clears them.
 */
package app.graphics;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.os.Trace;
import android.view.View;

public abstract class GraphicsCompat {

    public static BlendMode plus() {
        return BlendMode.PLUS;
    }

    public static BlendMode modulate() {
        return BlendMode.MODULATE;
    }

    public static BlendMode screen() {
        return BlendMode.SCREEN;
    }

    public static BlendMode overlay() {
        return BlendMode.OVERLAY;
    }

    /**
     * The id is unique among views in the process and stays fixed for the view's lifetime.
     */
    public static long getDrawingId(View view) {
        return view.getUniqueDrawingId();
    }

    public static BlendMode srcIn() {
        return BlendMode.SRC_IN;
    }

    public static BlendModeColorFilter createColorFilter(int color, BlendMode mode) {
        return new BlendModeColorFilter(color, mode);
    }

    /**
     * Returns a canvas that records into the node. The recording must be closed with endRecording
     * on the same node, and starting a second recording before then throws IllegalStateException.
     */
    public static RecordingCanvas beginRecording(RenderNode renderNode) {
        return renderNode.beginRecording();
    }

    public static RenderNode createRenderNode() {
        // Every node made here gets the same name, "graphicsLayer", which only labels it for
        // debugging.
        return new RenderNode("graphicsLayer");
    }

    public static void noOp() {
    }

    public static void setBlendMode(Paint paint, BlendMode mode) {
        paint.setBlendMode(mode);
    }

    /**
     * Passing null leaves the compositing layer with no paint of its own.
     */
    public static void enableCompositingLayer(RenderNode renderNode) {
        renderNode.setUseCompositingLayer(true, null);
    }

    public static void setPosition(RenderNode renderNode, int left, int top, int right, int bottom) {
        renderNode.setPosition(left, top, right, bottom);
    }

    public static void setOutline(RenderNode renderNode, Outline outline) {
        renderNode.setOutline(outline);
    }

    public static void setClipToOutline(RenderNode renderNode, boolean clip) {
        renderNode.setClipToOutline(clip);
    }

    /**
     * True only while a system trace is being captured for this app.
     */
    public static boolean isTracing() {
        return Trace.isEnabled();
    }

    /**
     * False until a recording started with beginRecording has been ended, and false again once the
     * node's display list is discarded.
     */
    public static boolean hasDisplayList(RenderNode renderNode) {
        return renderNode.hasDisplayList();
    }

    public static BlendMode dstIn() {
        return BlendMode.DST_IN;
    }

    public static void setOverlappingRendering(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(true);
    }

    /**
     * Takes the flag from the caller, while clearClipToBounds always passes false.
     */
    public static void setClipToBounds(RenderNode renderNode, boolean clip) {
        renderNode.setClipToBounds(clip);
    }

    public static BlendMode darken() {
        return BlendMode.DARKEN;
    }

    public static BlendMode lighten() {
        return BlendMode.LIGHTEN;
    }

    public static BlendMode colorDodge() {
        return BlendMode.COLOR_DODGE;
    }

    public static BlendMode srcOut() {
        return BlendMode.SRC_OUT;
    }

    public static void disableCompositingLayer(RenderNode renderNode) {
        renderNode.setUseCompositingLayer(false, null);
    }

    public static BlendMode dstOut() {
        return BlendMode.DST_OUT;
    }

    public static void clearOverlappingRendering(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(false);
    }

    public static BlendMode srcAtop() {
        return BlendMode.SRC_ATOP;
    }

    public static void clearClipToBounds(RenderNode renderNode) {
        renderNode.setClipToBounds(false);
    }

    public static BlendMode xor() {
        return BlendMode.XOR;
    }
}
