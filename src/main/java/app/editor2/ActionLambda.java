/*
 * Packs four click handlers into one Function0, with the branch chosen by variant and the data
 * held in four untyped slots. Variant 0 and the default branch look up the asset on the pager's
 * current page and, once it is loaded, run a callback and then pass the asset on. Variant 1 logs a
 * share event and opens a share chooser for a saved image. Variant 2 runs a callback, flags a
 * finished enhance task in a state and opens the video enhancer. The objects in the slots must
 * match the casts of the chosen variant.
 */
package app.editor2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableState;
import androidx.core.os.BundleKt;
import androidx.paging.compose.LazyPagingItems;

import analytics.AnalyticsHolder;

import app.editor.core.ActivityHost;
import app.gallery.MediaAsset;
import ixvelio.app.remove.data.SaveImageResult;
import ixvelio.app.remove.network.model.EnhanceVideoTask;
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionLambda implements Function0<Unit> {

    /**
     * Values other than 0, 1 and 2 take the default branch.
     */
    public final int variant;

    /**
     * The type of each slot depends on the variant and is checked only by the casts in invoke, so
     * a mismatch shows up as ClassCastException when the click runs.
     */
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
     * Fixes variant 2 and stores the callback in third, the task in first, the context in second
     * and the state in fourth, where that branch reads them.
     */
    public ActionLambda(Function0<Unit> onClick, EnhanceVideoTask enhanceVideoTask, Context context, MutableState<Boolean> completedState) {
        this.variant = 2;
        this.third = onClick;
        this.first = enhanceVideoTask;
        this.second = context;
        this.fourth = completedState;
    }

    @Override
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                int page = ((PagerState) this.second).getCurrentPage();
                // get can return null for an item that is not loaded yet, and then the click does
                // nothing.
                MediaAsset asset = (MediaAsset) ((LazyPagingItems<?>) this.first).get(page);
                if (asset != null) {
                    ((Function0<?>) this.third).invoke();
                    ((AssetProcessingViewModel) this.fourth).addAsset(asset);
                }
                return Unit.INSTANCE;
            case 1:
                new Bundle();
                Bundle bundle = new Bundle();
                String str = (String) this.first;
                // Null ids are logged as empty strings, so both keys are always present in the
                // bundle.
                if (str == null) {
                    str = "";
                }
                bundle.putString("session_id", str);
                String str2 = (String) this.second;
                if (str2 == null) {
                    str2 = "";
                }
                bundle.putString("image_id", str2);
                AnalyticsHolder.getInstance().logEvent("POPUP_SAVED_IMAGE_CLICK_SHARE", bundle);
                SaveImageResult saveImageResult = (SaveImageResult) this.fourth;
                Uri savedUri = saveImageResult != null ? saveImageResult.getOutputUri() : null;
                Context context = (ActivityHost) this.third;
                // Without a saved result or its output URI, the event is still logged but no
                // chooser opens.
                if (savedUri != null) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.STREAM", savedUri);
                    intent.setType("image/*");
                    context.startActivity(Intent.createChooser(intent, null));
                }
                return Unit.INSTANCE;
            case 2:
                ((Function0<?>) this.third).invoke();
                EnhanceVideoTask enhanceVideoTask = (EnhanceVideoTask) this.first;
                // Only a completed task sets the state, but the enhancer screen opens in either
                // case.
                if (enhanceVideoTask.isCompleted()) {
                    ((MutableState<Boolean>) this.fourth).setValue(Boolean.TRUE);
                }
                Context context2 = (Context) this.second;
                context2.startActivity(VideoEnhancerActivity.Companion.newIntent(context2, enhanceVideoTask));
                String taskId = enhanceVideoTask.getTaskId();
                BundleKt.bundleOf(new Pair("task_id", taskId == null ? "" : taskId));
                return Unit.INSTANCE;
            default:
                // Uses the same lookup as variant 0, but hands the asset to the Function1 in
                // fourth instead of the view model.
                int page2 = ((PagerState) this.second).getCurrentPage();
                MediaAsset mediaAsset = (MediaAsset) ((LazyPagingItems<?>) this.first).get(page2);
                if (mediaAsset != null) {
                    ((Function0<?>) this.third).invoke();
                    ((Function1<MediaAsset, ?>) this.fourth).invoke(mediaAsset);
                }
                return Unit.INSTANCE;
        }
    }
}
