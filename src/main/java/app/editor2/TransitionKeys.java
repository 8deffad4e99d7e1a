package app.editor2;

/**
 * Built once when the class loads. Each holder pairs a distinct fixed integer with one content
 * instance and false.
 */
public abstract class TransitionKeys {

    public static final e1.d_2 closeButtonLargeLambda;

    public static final e1.d_2 closeIconBlackLambda;
    public static final e1.d_2 closeIconLambda;
    public static final e1.d_2 selectButtonLambda;

    static {
        CloseIconContent closeIconContent = CloseIconContent.closeButtonLarge;
        closeButtonLargeLambda = new e1.d_2(2144765639, closeIconContent, false);
        CloseIconContent closeIconContent2 = CloseIconContent.closeIconBlack;
        closeIconBlackLambda = new e1.d_2(1616401561, closeIconContent2, false);
        CloseIconContent closeIconContent3 = CloseIconContent.closeIcon;
        closeIconLambda = new e1.d_2(-2115714563, closeIconContent3, false);
        SelectButtonContent selectButtonContent = SelectButtonContent.INSTANCE;
        selectButtonLambda = new e1.d_2(-1610268622, selectButtonContent, false);
    }
}
