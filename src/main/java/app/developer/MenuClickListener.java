/*
 * Click handler whose behaviour is fixed at construction by an integer code. Each click reads one
 * static field from a class chosen by that code and discards the value, with no other effect in
 * the code shown.
 */
package app.developer;

import android.view.View;

import ixvelio.app.remove.screen.developer.DeveloperActivity;
import ixvelio.app.remove.screen.minebex.MineBexActivity;
import ixvelio.app.remove.screen.minebex.bottommenu.MineBexSubMenuView;
import ixvelio.app.remove.screen.minebex.bottommenu.adjust.CollageAdjustSubMenuView;
import ixvelio.app.remove.screen.minebex.bottommenu.filter.CollageFilterSubMenuView;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * Selects the switch case. Values 0 to 3 each pick their own case, and every other value,
     * negatives included, falls to the default.
     */
    public final int classId;

    public MenuClickListener(int classId) {
        this.classId = classId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each case only reads a static field of the target class.
        switch (this.classId) {
            case 0:
                int developerInit = DeveloperActivity.CLASS_INIT;
                return;
            case 1:
                int collageInit = MineBexActivity.CLASS_INIT;
                return;
            case 2:
                int subMenuInit = MineBexSubMenuView.CLASS_INIT;
                return;
            case 3:
                int adjustInit = CollageAdjustSubMenuView.CLASS_INIT;
                return;
            default:
                int filterDefault = CollageFilterSubMenuView.DEFAULT_VALUE;
                return;
        }
    }
}
