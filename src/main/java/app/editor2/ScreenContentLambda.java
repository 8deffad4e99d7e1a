/*
 * Composes Converter.NorviTraScreen again from the arguments it captured, whenever invoke is
 * called with a composer. The changed flags recorded at capture time are adjusted before being
 * passed back.
 */
package app.editor2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.util3.Converter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Calls Converter.NorviTraScreen again with the captured arguments in the same order, plus p0
 * and the adjusted flags.
 */
public final class ScreenContentLambda implements Function2 {
    public final Function1 onTemplateSelected;
    public final Function0 onPreview;
    public final Function0 onShare;
    public final Function0 onSave;
    public final Function2 content;
    public final Modifier contentState;
    public final AssetProcessingViewModel viewModel;
    /**
     * Holds the changed-flags word from the original call, reused with its low bit set each time
     * invoke runs.
     */
    public final int changedFlags;

    public ScreenContentLambda(Function1 onTemplateSelected, Function0 onPreview, Function0 onShare, Function0 onSave, Function2 content, Modifier contentState, AssetProcessingViewModel viewModel, int changedFlags) {
        this.onTemplateSelected = onTemplateSelected;
        this.onPreview = onPreview;
        this.onShare = onShare;
        this.onSave = onSave;
        this.content = content;
        this.contentState = contentState;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer p02 = (Composer) p0;
        ((Number) p1).intValue();
        // Setting bit 0 marks the call as forced, so the screen does not skip. Example: a stored 0
        // is passed to updateChangedFlags as 1.
        int t = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Modifier modifier = this.contentState;
        AssetProcessingViewModel assetProcessingViewModel = this.viewModel;
        Converter.INSTANCE.NorviTraScreen(this.onTemplateSelected, this.onPreview, this.onShare, this.onSave, this.content, modifier, assetProcessingViewModel, p02, t);
        return Unit.INSTANCE;
    }
}
