package app.editor2;

import app.util3.Converter;

/**
 * Calls Converter.NorviTraScreen again with the captured arguments in the same order, plus p0
 * and the adjusted flags.
 */
public final class ScreenContentLambda implements wn.p_2 {
    public final wn.l_2 onTemplateSelected;
    public final wn.a_2 onPreview;
    public final wn.a_2 onShare;
    public final wn.a_2 onSave;
    public final wn.p_2 content;
    public final i1.o_2 contentState;
    public final AssetProcessingViewModel viewModel;
    public final int changedFlags;

    public ScreenContentLambda(wn.l_2 onTemplateSelected, wn.a_2 onPreview, wn.a_2 onShare, wn.a_2 onSave, wn.p_2 content, i1.o_2 contentState, AssetProcessingViewModel viewModel, int changedFlags) {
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
        w0.o_2 p02 = (w0.o_2) p0;
        ((Number) p1).intValue();
        int t = vh.a_2.k(this.changedFlags | 1);
        i1.o_2 modifier = this.contentState;
        AssetProcessingViewModel assetProcessingViewModel = this.viewModel;
        Converter.NorviTraScreen(this.onTemplateSelected, this.onPreview, this.onShare, this.onSave, this.content, modifier, assetProcessingViewModel, p02, t);
        return jn.c0_2.a;
    }
}
