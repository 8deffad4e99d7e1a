/*
 * Keeps the given Context in a final field; the ConsentManager argument is accepted but not
 * stored.
 */
package ui.loader;

import android.content.Context;

import ads.ConsentManager;

public final class AppContextHolder {
    public final Context context;

    public AppContextHolder(Context context, ConsentManager consentManager) {
        this.context = context;
    }
}
