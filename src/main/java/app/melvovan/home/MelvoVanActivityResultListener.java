/*
 * Handles an activity result for a template fragment according to kind. Kind 0 only checks for
 * success, and any other kind hands the returned Intent to the fragment's handleIncomingUri.
 */
package app.melvovan.home;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class MelvoVanActivityResultListener implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final TemplateBaseFragment owner;

    public MelvoVanActivityResultListener(TemplateBaseFragment templateBaseFragment, int kind) {
        this.kind = kind;
        this.owner = templateBaseFragment;
    }

    @Override // ActivityResultCallback
    public final void onActivityResult(ActivityResult obj) {
        switch (this.kind) {
            case 0:
                ActivityResult activityResult = (ActivityResult) obj;
                // -1 is Activity.RESULT_OK; in both kinds a cancelled or failed result does
                // nothing.
                if (activityResult.getResultCode() == -1) {
                    this.owner.getClass();
                }
                return;
            default:
                ActivityResult activityResult2 = (ActivityResult) obj;
                if (activityResult2.getResultCode() == -1) {
                    // The result's data is passed through as it is.
                    this.owner.handleIncomingUri(activityResult2.getData());
                }
                return;
        }
    }
}
