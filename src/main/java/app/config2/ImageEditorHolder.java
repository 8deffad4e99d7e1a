package app.config2;

/**
 * Holds the auth repository for the image editor.
 */
public final class ImageEditorHolder {
    public final AuthRepository repository;

    public ImageEditorHolder(AuthRepository authRepository) {
        this.repository = authRepository;
    }
}
