/*
 * Routes Epoxy model clicks in the faces list to static handlers on FacesController, with one
 * listener class serving two kinds of click.
 */
package app.enhance.ui;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;

import app.enhance.faces.AdditionalFaceEpoxyModel_;
import app.enhance.faces.AdditionalFaceHolder;
import ixvelio.app.remove.screen.enhance.FacesController;

public final class FacesModelCallback implements OnModelClickListener {

    public final FacesController controller;
    /**
     * Kind 0 goes to onImageClicked, and any other value goes to onFaceClicked. Both branches cast
     * the model and holder to the additional-face types, so a click from another model type throws
     * ClassCastException.
     */
    public final int kind;

    public FacesModelCallback(FacesController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onClick(EpoxyModel vh, Object o, View view, int position) {
        switch (kind) {
        case 0:
            FacesController.onImageClicked(controller, (AdditionalFaceEpoxyModel_) vh, (AdditionalFaceHolder) o, view, position);
            break;
        default:
            FacesController.onFaceClicked(controller, (AdditionalFaceEpoxyModel_) vh, (AdditionalFaceHolder) o, view, position);
            break;
        }
    }
}
