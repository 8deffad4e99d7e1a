package ui.loader;

import app.editor.EditorProviderFactory;
import w0.n2_2;

/**
 * One shared loader, created on first use of this class.
 */
public abstract class ImageLoaderHolder {
    public static final n2_2 imageLoader;

    static {
        EditorProviderFactory factory = new EditorProviderFactory(26);
        imageLoader = new n2_2(factory);
    }
}
