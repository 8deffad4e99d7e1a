package app.config2;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Holds the auth repository for the image editor.
 */
public final class ImageEditorHolder implements FirebaseAuth.AuthStateListener {
    public final AuthRepository repository;

    public ImageEditorHolder(AuthRepository authRepository) {
        this.repository = authRepository;
    }

    // The listener's body is not in the first commit: a change of signed-in user does nothing here.
    @Override
    public void onAuthStateChanged(FirebaseAuth auth) {
    }
}
