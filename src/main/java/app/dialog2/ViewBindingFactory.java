/*
 * Builds the view binding for one of several dialog fragments. The bindingType chosen at
 * construction decides three things: the fragment subclass the stored fragment is cast to, the
 * layout inflated through that fragment's LayoutInflater, and the child views that must be
 * present. Each case looks its views up one at a time by ID and returns a binding object once all
 * are found. If any lookup fails, the ID of that view is turned into its resource name for the
 * exception message. As a Kotlin Function0, invoke takes no arguments, so both fields fix
 * everything the call needs.
 */
package app.dialog2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import ixvelio.app.remove.R;

import app.settings.DialogCommonBinding;
import app.settings.DialogConfirmBinding;
import app.settings.DialogPermissionBinding;
import app.settings.DownloadEnhanceImageSelectionDialogBinding;
import app.settings.ErrorPopupBinding;
import app.settings.LoadingDialogBinding;
import app.settings.ProPresetPopupBinding;
import app.settings.SaveImageSuccessDialogBinding;

import kotlin.jvm.functions.Function0;

/**
 * Inflates the layout of one of the dialogs and binds its child views.
 * A missing required view makes it throw a NullPointerException naming that view.
 */
public final class ViewBindingFactory implements Function0 {
  /**
   * Chooses the layout: 0 confirm, 1 error popup, 2 loading, 3 permission, 4 pro preset popup, 5
   * save success, 6 enhance selection. Any other value inflates the common dialog.
   */
  public final int bindingType;
  /**
   * Must be the subclass that bindingType expects, because each case casts it; a mismatch throws
   * ClassCastException before anything is inflated.
   */
  public final DialogFragment fragment;
  public ViewBindingFactory(DialogFragment fragment, int bindingType) {
    this.bindingType = bindingType;
    this.fragment = fragment;
  }
  @Override
  public final Object invoke() {
    // These locals are preset to IDs that some cases use as their error ID. When the lookup of
    // such a view fails, the variable already names it and no assignment is needed; for example, a
    // missing vCancel in case 0 leaves id at R.id.vCancel.
    int backupId = R.id.vGoSetting;
    int id = R.id.vCancel;
    int imageId = R.id.imgMain;
    int spinnerId = R.id.vSpinner;
    int iconId = R.id.ivIcon;
    switch (bindingType) {
      case 0: {
        // Inflated with no parent and attachToRoot false, so the detached root is returned and
        // then cast to the binding's root type, a LinearLayout here.
        View view = ((CenterMessageDialog)fragment).getLayoutInflater().inflate(R.layout.dialog_confirm, null, false);
        // missingId holds the next of the first two text views to check, and both of their failing
        // branches copy it into id.
        int missingId = R.id.tvCancel;
        TextView cancelText = (TextView) ViewBindings.findChildViewById(view, R.id.tvCancel);
        if (cancelText != null) {
          missingId = R.id.tvConfirm;
          TextView confirmText = (TextView) ViewBindings.findChildViewById(view, R.id.tvConfirm);
          if (confirmText != null) {
            TextView contentText = (TextView) ViewBindings.findChildViewById(view, R.id.tvContent);
            if (contentText != null) {
              TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
              if (titleText != null) {
                LinearLayout cancelLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.vCancel);
                if (cancelLayout != null) {
                  // Set before the lookup so that a missing vConfirm falls through with this ID.
                  id = R.id.vConfirm;
                  LinearLayout confirmLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.vConfirm);
                  if (confirmLayout != null) {
                    // All six children were found, so the binding is returned and the exception
                    // path below is skipped.
                    return new DialogConfirmBinding((LinearLayout) view, cancelText, confirmText, contentText,
                        titleText, cancelLayout, confirmLayout);
                  }
                }
              } else {
                id = R.id.tvTitle;
              }
            } else {
              id = R.id.tvContent;
            }
          } else {
            id = missingId;
          }
        } else {
          id = missingId;
        }
        // Reached only after a failed lookup. For example, if tvCancel and tvConfirm exist but
        // tvContent does not, id is R.id.tvContent and the message ends with that ID's resource
        // name in package:type/entry form.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      case 1: {
        // Error popup with a ConstraintLayout root. backupId starts at vGoSetting, the last view
        // checked, so only the earlier failures assign it.
        View view = ((ErrorDialogFragment)fragment).getLayoutInflater().inflate(R.layout.error_popup, null, false);
        ImageView mainImage = (ImageView) ViewBindings.findChildViewById(view, R.id.imgMain);
        if (mainImage != null) {
          TextView contentText = (TextView) ViewBindings.findChildViewById(view, R.id.tvContent);
          if (contentText != null) {
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
            if (titleText != null) {
              LinearLayout settingLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.vGoSetting);
              if (settingLayout != null) {
                return new ErrorPopupBinding((ConstraintLayout) view, mainImage, contentText, titleText, settingLayout);
              }
            } else {
              backupId = R.id.tvTitle;
            }
          } else {
            backupId = R.id.tvContent;
          }
        } else {
          backupId = R.id.imgMain;
        }
        String resourceName = view.getResources().getResourceName(backupId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      case 2: {
        // Loading dialog. spinnerId starts at vSpinner, so a missing spinner needs no assignment,
        // while a missing content view switches it to vContent.
        View view = ((LoadingDialogFragment)fragment).getLayoutInflater().inflate(R.layout.loading_dialog, null, false);
        TextView contentText = (TextView) ViewBindings.findChildViewById(view, R.id.vContent);
        if (contentText != null) {
          ImageView spinner = (ImageView) ViewBindings.findChildViewById(view, R.id.vSpinner);
          if (spinner != null) {
            return new LoadingDialogBinding((ConstraintLayout) view, contentText, spinner);
          }
        } else {
          spinnerId = R.id.vContent;
        }
        String resourceName = view.getResources().getResourceName(spinnerId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      case 3: {
        // Permission dialog. imgPermission and tvPermission must exist, although the binding keeps
        // only the root and the two layouts.
        View view = ((ChoiceDialogFragment)fragment).getLayoutInflater().inflate(R.layout.dialog_permission, null, false);
        int missingId = R.id.imgPermission;
        if ((ImageView) ViewBindings.findChildViewById(view, R.id.imgPermission) != null) {
          missingId = R.id.tvPermission;
          if ((TextView) ViewBindings.findChildViewById(view, R.id.tvPermission) != null) {
            LinearLayout cancelLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.vCancel);
            if (cancelLayout != null) {
              LinearLayout settingLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.vGoSetting);
              if (settingLayout != null) {
                return new DialogPermissionBinding((ConstraintLayout) view, cancelLayout, settingLayout);
              }
            } else {
              backupId = R.id.vCancel;
            }
          } else {
            backupId = missingId;
          }
        } else {
          backupId = missingId;
        }
        String resourceName = view.getResources().getResourceName(backupId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      case 4: {
        // Pro preset popup. imageId begins as imgMain, so a missing main image falls through
        // unchanged. The two LinearLayout lookups move imageId beforehand, and the two text
        // lookups set it only on failure. tvContent and imgMain are required but not stored in the
        // binding.
        View view = ((MessageDialogFragment)fragment).getLayoutInflater().inflate(R.layout.pro_preset_popup, null, false);
        ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.close);
        if (closeButton != null) {
          if ((ImageView) ViewBindings.findChildViewById(view, R.id.imgMain) != null) {
            imageId = R.id.remove_preset_button;
            LinearLayout removeLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.remove_preset_button);
            if (removeLayout != null) {
              imageId = R.id.subscribe_button;
              LinearLayout subscribeLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.subscribe_button);
              if (subscribeLayout != null) {
                if ((TextView) ViewBindings.findChildViewById(view, R.id.tvContent) != null) {
                  TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                  if (titleText != null) {
                    return new ProPresetPopupBinding((ConstraintLayout) view, closeButton, removeLayout,
                        subscribeLayout, titleText);
                  }
                  // Reached only when tvTitle was null, since a found title returns above.
                  imageId = R.id.tvTitle;
                } else {
                  imageId = R.id.tvContent;
                }
              }
            }
          }
        } else {
          imageId = R.id.close;
        }
        String resourceName = view.getResources().getResourceName(imageId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      case 5: {
        // Save-success dialog. It makes the same two lookups as case 2, but only the content text
        // goes into the binding, even though the vSpinner image must still exist.
        View view = ((LoadingDialog)fragment).getLayoutInflater().inflate(R.layout.save_image_success_dialog, null, false);
        TextView contentText = (TextView) ViewBindings.findChildViewById(view, R.id.vContent);
        if (contentText != null) {
          if ((ImageView) ViewBindings.findChildViewById(view, R.id.vSpinner) != null) {
            return new SaveImageSuccessDialogBinding((ConstraintLayout) view, contentText);
          }
        } else {
          spinnerId = R.id.vContent;
        }
        String resourceName = view.getResources().getResourceName(spinnerId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      case 6: {
        // Enhance selection dialog. The first three views are tracked through missingId, which the
        // failing branches copy into iconId. A missing ivIcon leaves iconId at its preset, and
        // from ivProBadge on, iconId is set just before each lookup.
        View view = ((SelectTierDialog)fragment).getLayoutInflater()
            .inflate(R.layout.download_enhance_image_selection_dialog, null, false);
        int missingId = R.id.divider;
        View divider = ViewBindings.findChildViewById(view, R.id.divider);
        if (divider != null) {
          missingId = R.id.ivBestIcon;
          if ((ImageView) ViewBindings.findChildViewById(view, R.id.ivBestIcon) != null) {
            missingId = R.id.iv_close;
            ImageView closeImage = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_close);
            if (closeImage != null) {
              if ((ImageView) ViewBindings.findChildViewById(view, R.id.ivIcon) != null) {
                iconId = R.id.ivProBadge;
                if ((ImageView) ViewBindings.findChildViewById(view, R.id.ivProBadge) != null) {
                  iconId = R.id.textBestQuality;
                  if ((TextView) ViewBindings.findChildViewById(view, R.id.textBestQuality) != null) {
                    iconId = R.id.textDescriptionBest;
                    if ((TextView) ViewBindings.findChildViewById(view, R.id.textDescriptionBest) != null) {
                      iconId = R.id.textDescriptionFree;
                      if ((TextView) ViewBindings.findChildViewById(view, R.id.textDescriptionFree) != null) {
                        iconId = R.id.textFree;
                        if ((TextView) ViewBindings.findChildViewById(view, R.id.textFree) != null) {
                          iconId = R.id.tvFreeBadge;
                          if ((TextView) ViewBindings.findChildViewById(view, R.id.tvFreeBadge) != null) {
                            iconId = R.id.tvSale;
                            TextView saleText = (TextView) ViewBindings.findChildViewById(view, R.id.tvSale);
                            if (saleText != null) {
                              iconId = R.id.vFree;
                              ConstraintLayout freeLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.vFree);
                              if (freeLayout != null) {
                                iconId = R.id.vPro;
                                ConstraintLayout proLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.vPro);
                                if (proLayout != null) {
                                  // Only the divider, close image, sale text and the two tier
                                  // layouts go into the binding; the other views are checked for
                                  // presence only.
                                  return new DownloadEnhanceImageSelectionDialogBinding((LinearLayout) view, divider,
                                      closeImage, saleText, freeLayout, proLayout);
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            } else {
              iconId = missingId;
            }
          } else {
            iconId = missingId;
          }
        } else {
          iconId = missingId;
        }
        String resourceName = view.getResources().getResourceName(iconId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      default: {
        // Any unlisted bindingType lands here, so the stored fragment must then be an
        // InfoDialogFragment. A missing ivIcon throws with the preset iconId.
        View view = ((InfoDialogFragment)fragment).getLayoutInflater().inflate(R.layout.dialog_common, null, false);
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, R.id.ivIcon);
        if (iconImage != null) {
          TextView contentText = (TextView) ViewBindings.findChildViewById(view, R.id.tvContent);
          if (contentText != null) {
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
            if (titleText != null) {
              // vPrimary and vSecondary are set just before their lookups, whereas title and
              // content set the ID only on failure.
              iconId = R.id.vPrimary;
              AppCompatButton primaryButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.vPrimary);
              if (primaryButton != null) {
                iconId = R.id.vSecondary;
                AppCompatButton secondaryButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.vSecondary);
                if (secondaryButton != null) {
                  return new DialogCommonBinding((LinearLayout) view, iconImage, contentText, titleText,
                      primaryButton, secondaryButton);
                }
              }
            } else {
              iconId = R.id.tvTitle;
            }
          } else {
            iconId = R.id.tvContent;
          }
        }
        String resourceName = view.getResources().getResourceName(iconId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
    }
  }
}
