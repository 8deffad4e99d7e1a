package app.melvovan.home;

import androidx.activity.result.ActivityResult;

/**
 * Only the value -1 in the result's a field triggers anything; other values are ignored.
 */
public final class MelvoVanActivityResultListener implements g.a_2 {
    public final int kind;
    public final TemplateBaseFragment owner;

    public MelvoVanActivityResultListener(TemplateBaseFragment templateBaseFragment, int kind) {
        this.kind = kind;
        this.owner = templateBaseFragment;
    }

    @Override // g.a_2
    public final void a(Object obj) {
        switch (this.kind) {
            case 0:
                ActivityResult activityResult = (ActivityResult) obj;
                if (activityResult.a == -1) {
                    this.owner.getClass();
                }
                return;
            default:
                ActivityResult activityResult2 = (ActivityResult) obj;
                if (activityResult2.a == -1) {
                    // The result's b field is passed through as it is.
                    this.owner.handleIncomingUri(activityResult2.b);
                }
                return;
        }
    }
}
