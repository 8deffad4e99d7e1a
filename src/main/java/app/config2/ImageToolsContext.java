package app.config2;

import android.app.Application;
import auth.ApiService;
import support.ToolsSupport;

/**
 * Holds the application and the API service used by the image tools.
 */
public final class ImageToolsContext {
    public final Application application;
    public final ApiService store;

    public ImageToolsContext(Application application, ApiService store, ToolsSupport support) {
        this.application = application;
        this.store = store;
    }
}
