/*
 * Handles bridge messages aimed at a VideoAdView, with action choosing the operation: signal
 * readiness, set position and size, show or hide, start playback, seek, or set volume. Each branch
 * first checks VideoAdView.matches against the message and does nothing on a mismatch, so one
 * handler per action can serve a view and ignore messages meant for other views. Seek and volume
 * also require videoReady. Only the volume branch replies to the sender, with success true.
 */
package ad.bridge;

import android.view.View;
import android.widget.FrameLayout;

import eo.JsonUtils;

public final class AdViewCommand implements MessageHandler {
    /**
     * 0 ready, 1 geometry, 2 visibility, 3 start, 4 seek; any other value sets the volume.
     */
    public final int action;
    public final VideoAdView view;

    public AdViewCommand(VideoAdView view, int i) {
        this.action = i;
        this.view = view;
    }

    @Override // ad.bridge.MessageHandler
    public final void handle(ActionMessage actionMessage) {
        switch (this.action) {
            case 0:
                VideoAdView videoAdView = this.view;
                if (VideoAdView.matches(videoAdView, actionMessage)) {
                    videoAdView.notifyReady();
                    return;
                }
                return;
            case 1:
                VideoAdView videoAdView2 = this.view;
                if (VideoAdView.matches(videoAdView2, actionMessage)) {
                    JsonData jsonData = actionMessage.payload;
                    // Geometry is read from the payload as integers and stored on the view before
                    // its layout is changed.
                    videoAdView2.x = jsonData.getInt("x");
                    videoAdView2.y = jsonData.getInt("y");
                    videoAdView2.width = jsonData.getInt("width");
                    videoAdView2.height = jsonData.getInt("height");
                    // The cast requires FrameLayout params, or a ClassCastException is thrown. x
                    // and y become the left and top margins: a payload of x 10, y 20 places the
                    // view 10 from the left and 20 from the top of its parent.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoAdView2.getLayoutParams();
                    layoutParams.setMargins(videoAdView2.x, videoAdView2.y, 0, 0);
                    layoutParams.width = videoAdView2.width;
                    layoutParams.height = videoAdView2.height;
                    videoAdView2.setLayoutParams(layoutParams);
                    if (videoAdView2.useOverlay && videoAdView2.overlayView != null) {
                        // The overlay is a square four density units wide, truncated to int: 8 px
                        // at density 2.0, 6 px at 1.5. Its top margin is layout.top minus that
                        // same size.
                        int i = (int) (videoAdView2.density * 4.0f);
                        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(i, i);
                        layoutParams2.setMargins(0, videoAdView2.layout.top - ((int) (videoAdView2.density * 4.0f)), 0, 0);
                        layoutParams2.gravity = 0;
                        videoAdView2.overlayView.setLayoutParams(layoutParams2);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                VideoAdView videoAdView3 = this.view;
                if (VideoAdView.matches(videoAdView3, actionMessage)) {
                    if (actionMessage.payload.getBoolean("visible")) {
                        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the view and its overlay
                        // keep their layout space while hidden.
                        videoAdView3.setVisibility(0);
                        if (videoAdView3.useOverlay) {
                            View overlay = videoAdView3.overlayView;
                            if (overlay != null) {
                                overlay.setVisibility(0);
                            }
                        }
                        return;
                    }
                    videoAdView3.setVisibility(4);
                    if (videoAdView3.useOverlay) {
                        View overlay = videoAdView3.overlayView;
                        if (overlay != null) {
                            overlay.setVisibility(4);
                        }
                    }
                    return;
                }
                return;
            case 3:
                VideoAdView videoAdView4 = this.view;
                if (VideoAdView.matches(videoAdView4, actionMessage)) {
                    videoAdView4.start();
                    return;
                }
                return;
            case 4:
                VideoAdView videoAdView5 = this.view;
                if (VideoAdView.matches(videoAdView5, actionMessage) && videoAdView5.videoReady) {
                    // seekDone is cleared before each new seek. The message is kept in
                    // pendingMessage, and the view is registered as the seek-complete listener, so
                    // the view is called back when the seek finishes.
                    if (videoAdView5.seekDone) {
                        videoAdView5.seekDone = false;
                    }
                    videoAdView5.pendingMessage = actionMessage;
                    // time is in seconds and is compared with the duration in whole seconds.
                    // Example: a 30500 ms clip gives 30, so a seek to 30 sets seekDone at once.
                    int i2 = actionMessage.payload.getInt("time");
                    int duration = videoAdView5.mediaPlayer.getDuration() / 1000;
                    videoAdView5.mediaPlayer.setOnSeekCompleteListener(videoAdView5);
                    videoAdView5.mediaPlayer.seekTo(i2 * 1000);
                    if (duration == i2) {
                        videoAdView5.seekDone = true;
                        return;
                    }
                    return;
                }
                return;
            default:
                VideoAdView videoAdView6 = this.view;
                if (VideoAdView.matches(videoAdView6, actionMessage) && videoAdView6.videoReady) {
                    JsonData payload = actionMessage.payload;
                    double volume;
                    // The payload's JSON object is read under its own lock. A missing or
                    // non-numeric volume yields 0.0, which mutes both channels.
                    synchronized (payload.json) {
                        volume = payload.json.optDouble("volume", 0.0);
                    }
                    float f = (float) volume;
                    ControllerListener listener = com.bumptech.glide.f_2.m().listener;
                    videoAdView6.mediaPlayer.setVolume(f, f);
                    JsonData result = new JsonData();
                    JsonUtils.putBoolean(result, "success", true);
                    actionMessage.reply(result).send();
                    return;
                }
                return;
        }
    }
}
