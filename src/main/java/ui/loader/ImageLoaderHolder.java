package ui.loader;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import app.editor.EditorProviderFactory;
import kotlin.jvm.functions.Function0;

/**
 * One shared loader, created on first use of this class: the screen's ad manager as a
 * CompositionLocal (EditorProviderFactory kind 26 fails when none is provided).
 */
public abstract class ImageLoaderHolder {
    public static final ProvidableCompositionLocal<AdManager> imageLoader;

    static {
        EditorProviderFactory factory = new EditorProviderFactory(26);
        imageLoader = CompositionLocalKt.staticCompositionLocalOf((Function0) factory);
    }
}
