/*
 * Wraps a token string together with a PendingFlow so a caller can read the token and later ask
 * that flow to show a dialog; both overrides go through static helpers that cast an Object
 * argument and return null unless a gate value from a helper class passes its comparison.
 */
package ixvelio.app.remove.melvovan.fork.fork2;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

import ixvelio.app.remove.melvovan.fork.fork1.ActivityHelper;
import ixvelio.app.remove.melvovan.fork.fork2.fork1.ObfuscationUtil;

final class DialogIntegrityToken extends StandardIntegrityManager.StandardIntegrityToken {
    private final String token;
    private final PendingFlow provider;

    public DialogIntegrityToken(String str, PendingFlow providerFactoryIntegration) {
        this.token = str;
        this.provider = providerFactoryIntegration;
    }

    public static String getToken(Object obj) {
        return ActivityHelper.constantValue() <= 0 ? ((DialogIntegrityToken) obj).token : null;
    }

    public static PendingFlow getProvider(Object obj) {
        return ObfuscationUtil.constantValue() > 0 ? ((DialogIntegrityToken) obj).provider : null;
    }

    /**
     * Casts obj to PendingFlow and obj2 to Activity and forwards the int unchanged; when
     * ActivityHelper.constantValue() is not negative no request is made and null is returned.
     */
    public static Task callRequestFlow(Object obj, Object obj2, int i) {
        return ActivityHelper.constantValue() < 0 ? ((PendingFlow) obj).requestFlow((Activity) obj2, i) : null;
    }

    @Override // StandardIntegrityManager.StandardIntegrityToken
    public final Task<Integer> showDialog(Activity activity, int i) {
        return callRequestFlow(getProvider(this), activity, i);
    }

    @Override // StandardIntegrityManager.StandardIntegrityToken
    public final String token() {
        return getToken(this);
    }
}
