package app.editor2;

/**
 * Same pattern as TransitionKeys, for the tinted close icon only.
 */
public abstract class NeutralTransitionKey {

    public static final e1.d_2 closeIconTintedLambda;

    static {
        CloseIconContent closeIconContent = CloseIconContent.closeIconTinted;
        closeIconTintedLambda = new e1.d_2(541979014, closeIconContent, false);
    }
}
