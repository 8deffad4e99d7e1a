/*
 * Binds the splash layout. A static inflate creates the layout with no parent and casts the root
 * to FrameLayout. It then stores the background image and the progress bar. The private
 * constructor leaves inflate as the only factory.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import ixvelio.app.remove.R;

/**
 * View binding for res/layout/activity_splash_screen.xml.
 */
public final class ActivitySplashScreenBinding {
    private final FrameLayout rootView;
    public final ImageView background;
    public final ProgressBar loadingProgress;

    private ActivitySplashScreenBinding(FrameLayout rootView, ImageView background, ProgressBar loadingProgress) {
        this.rootView = rootView;
        this.background = background;
        this.loadingProgress = loadingProgress;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashScreenBinding inflate(LayoutInflater inflater) {
        // The cast throws ClassCastException if the layout's root element is not a FrameLayout.
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.activity_splash_screen, null, false);
        // findViewById results are not checked here, so a missing id leaves that field null rather
        // than failing during inflate.
        return new ActivitySplashScreenBinding(root, root.findViewById(R.id.background), root.findViewById(R.id.loadingProgress));
    }
}
