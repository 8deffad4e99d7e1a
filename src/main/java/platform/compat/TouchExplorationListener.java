/*
 * Reacts to touch-exploration changes by adjusting the accessibility importance of a view reached
 * through its owner. It casts owner.b to h_2; when that object's AutoCompleteTextView h is present
 * and TextViews.isEditable reports it not editable, it sets the importance of its view d to 2 when
 * exploration is enabled and 1 when disabled.
 */
package platform.compat;

import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.d2_2;

import views.TextViews;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final d2_2 owner;

    public TouchExplorationListener(d2_2 owner) {
        this.owner = owner;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TouchExplorationListener)) {
            return false;
        }
        
        TouchExplorationListener other2 = (TouchExplorationListener) other;
        // Equality and hash follow owner alone, so separate instances built for the same owner
        // match when added to or removed from collections.
        return this.owner.equals(other2.owner);
    }

    @Override
    public final int hashCode() {
        return this.owner.hashCode();
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        com.google.android.material.textfield.h_2 endIconDelegate = (com.google.android.material.textfield.h_2) this.owner.b;
        AutoCompleteTextView autoCompleteTextView = endIconDelegate.h;
        if (autoCompleteTextView != null && !TextViews.isEditable(autoCompleteTextView)) {
            int importance = enabled ? 2 : 1;
            ViewCompat.setImportantForAccessibility(endIconDelegate.d, importance);
        }
    }
}
