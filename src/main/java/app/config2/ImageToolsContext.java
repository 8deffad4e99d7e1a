/*
 * Holds the Application and an ApiService store, both set once in the constructor, for the image
 * tool code.
 */
package app.config2;

import android.app.Application;
import app.auth.ApiService;
import app.support2.SupportConfig;

public final class ImageToolsContext {
    public final Application application;
    public final ApiService store;

    public ImageToolsContext(Application application, ApiService store, SupportConfig support) {
        this.application = application;
        this.store = store;
    }
}
