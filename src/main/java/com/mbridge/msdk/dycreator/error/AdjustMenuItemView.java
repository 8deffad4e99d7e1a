/*
 * Holds an error code and message, set either directly or copied from an AdjustItemModel; only the
 * code appears in toString.
 */
package com.mbridge.msdk.dycreator.error;

/**
 * Dynamic View - error
 */
public final class AdjustMenuItemView {
    /**
     * errorcode
     */
    private int errorCode;

    /**
     * Error Message
     */
    private String message;

    public AdjustMenuItemView(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.message = errorMessage;
    }

    public AdjustMenuItemView(AdjustItemModel dyErrorItemModel) {
        // A null model leaves errorCode at 0 and message null.
        if (dyErrorItemModel != null) {
            this.errorCode = dyErrorItemModel.getCode();
            this.message = dyErrorItemModel.getMessage();
        }
    }

    @Override
    public final String toString() {
        // The message is left out, so two errors with the same code print the same.
        return "DyError{" +
                "errorCode=" + errorCode +
                '}';
    }
}
