package app.editor2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.editor.core.ActivityHost;
import app.gallery.MediaAsset;
import app.intents.IntentFactory;
import ixvelio.app.remove.data.SaveImageResult;
import ixvelio.app.remove.network.model.EnhanceVideoTask;
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity;

/**
 * Four-slot action whose fields mean different things per variant. Variants 0 and 3 select the
 * current pager asset, 1 shares a saved image, 2 opens a video task.
 */
public final class ActionLambda implements wn.a_2 {

    public final int variant;

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ActionLambda(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    /**
     * Variant 2 stores its arguments in different slots than the generic constructor, and invoke
     * depends on this mapping.
     */
    public ActionLambda(wn.a_2 onClick, EnhanceVideoTask enhanceVideoTask, Context context, w0.w0_2 completedState) {
        this.variant = 2;
        this.third = onClick;
        this.first = enhanceVideoTask;
        this.second = context;
        this.fourth = completedState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                int page = ((f0.d_2) this.second).j();
                MediaAsset asset = (MediaAsset) ((z7.b_2) this.first).c(page);
                // Nothing happens when the current page has no item. Otherwise the third callback
                // runs before the asset is passed on.
                if (asset != null) {
                    ((wn.a_2) this.third).invoke();
                    ((AssetProcessingViewModel) this.fourth).onAssetSelected(asset);
                }
                return jn.c0_2.a;
            case 1:
                new Bundle();
                Bundle bundle = new Bundle();
                String str = (String) this.first;
                // Null ids are logged as empty strings rather than left out.
                if (str == null) {
                    str = "";
                }
                bundle.putString("session_id", str);
                String str2 = (String) this.second;
                if (str2 == null) {
                    str2 = "";
                }
                bundle.putString("image_id", str2);
                gg.a_2.a().a.zzy("POPUP_SAVED_IMAGE_CLICK_SHARE", bundle);
                SaveImageResult saveImageResult = (SaveImageResult) this.fourth;
                Uri savedUri = saveImageResult != null ? saveImageResult.getSavedUri() : null;
                Context context = (ActivityHost) this.third;
                // Without a saved Uri the click is still logged, but no share chooser opens.
                if (savedUri != null) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.STREAM", savedUri);
                    intent.setType("image/*");
                    context.startActivity(Intent.createChooser(intent, null));
                }
                return jn.c0_2.a;
            case 2:
                ((wn.a_2) this.third).invoke();
                EnhanceVideoTask enhanceVideoTask = (EnhanceVideoTask) this.first;
                // The completed flag is set only for finished tasks, but the enhancer screen opens
                // in every case.
                if (enhanceVideoTask.isCompleted()) {
                    ((w0.w0_2) this.fourth).setValue(Boolean.TRUE);
                }
                int i = VideoEnhancerActivity.defaultValue;
                Context context2 = (Context) this.second;
                context2.startActivity(IntentFactory.createIntent(context2, enhanceVideoTask));
                String taskId = enhanceVideoTask.getTaskId();
                // A null task id is reported as an empty string.
                com.android.billingclient.api.q_2.e(new jn.l_2("task_id", taskId == null ? "" : taskId));
                return jn.c0_2.a;
            default:
                int page2 = ((f0.d_2) this.second).j();
                MediaAsset mediaAsset = (MediaAsset) ((z7.b_2) this.first).c(page2);
                if (mediaAsset != null) {
                    ((wn.a_2) this.third).invoke();
                    ((wn.l_2) this.fourth).invoke(mediaAsset);
                }
                return jn.c0_2.a;
        }
    }
}
