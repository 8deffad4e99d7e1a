package app.dialog2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.s_2;

import com.android.billingclient.api.q_2;

import ixvelio.app.remove.R;

import app.settings.DialogCommonBinding;
import app.settings.DialogConfirmBinding;
import app.settings.DialogPermissionBinding;
import app.settings.DownloadEnhanceImageSelectionDialogBinding;
import app.settings.ErrorPopupBinding;
import app.settings.LoadingDialogBinding;
import app.settings.ProPresetPopupBinding;
import app.settings.SaveImageSuccessDialogBinding;

import app.callbacks.Function0;

/**
 * Inflates the layout of one of the dialogs and binds its child views.
 * A missing required view makes it throw a NullPointerException naming that view.
 */
public final class ViewBindingFactory implements Function0 {
  /**
   * This selects both the layout and the fragment cast. Values 0 to 6 have their own cases, and
   * any other value inflates dialog_common. A fragment of a type other than the one the case
   * expects fails with ClassCastException.
   */
  public final int bindingType;
  public final s_2 fragment;
  public ViewBindingFactory(s_2 fragment, int bindingType) {
    this.bindingType = bindingType;
    this.fragment = fragment;
  }
  @Override
  public final Object invoke() {
    // These are default ids for the error message. A lookup that fails without first reassigning
    // its id variable reports the id set here: vCancel in case 0, vGoSetting in cases 1 and 3,
    // vSpinner in cases 2 and 5, imgMain in case 4, and ivIcon in case 6 and the default case.
    int backupId = R.id.vGoSetting;
    int id = R.id.vCancel;
    int imageId = R.id.imgMain;
    int spinnerId = R.id.vSpinner;
    int iconId = R.id.ivIcon;
    switch (bindingType) {
      case 0: {
        // The layout is inflated with no parent and without attaching it. The returned view is
        // therefore the layout's own root, cast to the type the binding expects.
        View view = ((CenterMessageDialog)fragment).getLayoutInflater().inflate(R.layout.dialog_confirm, null, false);
        // Each id variable is reassigned around the next lookup, so when a lookup returns null,
        // the thrown message names exactly that view.
        int missingId = R.id.tvCancel;
        TextView cancelText = (TextView) q_2.k(R.id.tvCancel, view);
        if (cancelText != null) {
          missingId = R.id.tvConfirm;
          TextView confirmText = (TextView) q_2.k(R.id.tvConfirm, view);
          if (confirmText != null) {
            TextView contentText = (TextView) q_2.k(R.id.tvContent, view);
            if (contentText != null) {
              TextView titleText = (TextView) q_2.k(R.id.tvTitle, view);
              if (titleText != null) {
                LinearLayout cancelLayout = (LinearLayout) q_2.k(R.id.vCancel, view);
                if (cancelLayout != null) {
                  id = R.id.vConfirm;
                  LinearLayout confirmLayout = (LinearLayout) q_2.k(R.id.vConfirm, view);
                  if (confirmLayout != null) {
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
        // This is reached only when a required view is missing. getResourceName turns the id into
        // its full resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      case 1: {
        View view = ((ErrorDialogFragment)fragment).getLayoutInflater().inflate(R.layout.error_popup, null, false);
        ImageView mainImage = (ImageView) q_2.k(R.id.imgMain, view);
        if (mainImage != null) {
          TextView contentText = (TextView) q_2.k(R.id.tvContent, view);
          if (contentText != null) {
            TextView titleText = (TextView) q_2.k(R.id.tvTitle, view);
            if (titleText != null) {
              LinearLayout settingLayout = (LinearLayout) q_2.k(R.id.vGoSetting, view);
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
        View view = ((LoadingDialogFragment)fragment).getLayoutInflater().inflate(R.layout.loading_dialog, null, false);
        TextView contentText = (TextView) q_2.k(R.id.vContent, view);
        if (contentText != null) {
          ImageView spinner = (ImageView) q_2.k(R.id.vSpinner, view);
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
        View view = ((ChoiceDialogFragment)fragment).getLayoutInflater().inflate(R.layout.dialog_permission, null, false);
        // Both imgPermission and tvPermission must be present before the binding is built.
        int missingId = R.id.imgPermission;
        if ((ImageView) q_2.k(R.id.imgPermission, view) != null) {
          missingId = R.id.tvPermission;
          if ((TextView) q_2.k(R.id.tvPermission, view) != null) {
            LinearLayout cancelLayout = (LinearLayout) q_2.k(R.id.vCancel, view);
            if (cancelLayout != null) {
              LinearLayout settingLayout = (LinearLayout) q_2.k(R.id.vGoSetting, view);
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
        View view = ((MessageDialogFragment)fragment).getLayoutInflater().inflate(R.layout.pro_preset_popup, null, false);
        ImageButton closeButton = (ImageButton) q_2.k(R.id.close, view);
        if (closeButton != null) {
          if ((ImageView) q_2.k(R.id.imgMain, view) != null) {
            // Lookups run in the order close, imgMain, remove_preset_button, subscribe_button,
            // tvContent, tvTitle. The first one missing is the one named in the exception.
            imageId = R.id.remove_preset_button;
            LinearLayout removeLayout = (LinearLayout) q_2.k(R.id.remove_preset_button, view);
            if (removeLayout != null) {
              imageId = R.id.subscribe_button;
              LinearLayout subscribeLayout = (LinearLayout) q_2.k(R.id.subscribe_button, view);
              if (subscribeLayout != null) {
                if ((TextView) q_2.k(R.id.tvContent, view) != null) {
                  TextView titleText = (TextView) q_2.k(R.id.tvTitle, view);
                  if (titleText != null) {
                    return new ProPresetPopupBinding((ConstraintLayout) view, closeButton, removeLayout,
                        subscribeLayout, titleText);
                  }
                  // This is reached only when tvTitle is missing, because a found title returns
                  // above.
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
        View view = ((LoadingDialog)fragment).getLayoutInflater().inflate(R.layout.save_image_success_dialog, null, false);
        TextView contentText = (TextView) q_2.k(R.id.vContent, view);
        if (contentText != null) {
          // Both vContent and vSpinner must exist before the binding is built.
          if ((ImageView) q_2.k(R.id.vSpinner, view) != null) {
            return new SaveImageSuccessDialogBinding((ConstraintLayout) view, contentText);
          }
        } else {
          spinnerId = R.id.vContent;
        }
        String resourceName = view.getResources().getResourceName(spinnerId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      case 6: {
        View view = ((SelectTierDialog)fragment).getLayoutInflater()
            .inflate(R.layout.download_enhance_image_selection_dialog, null, false);
        // Views are checked in order from divider to vPro, and the first one missing is named.
        // When ivIcon is missing, the default id set above is used.
        int missingId = R.id.divider;
        View divider = q_2.k(R.id.divider, view);
        if (divider != null) {
          missingId = R.id.ivBestIcon;
          if ((ImageView) q_2.k(R.id.ivBestIcon, view) != null) {
            missingId = R.id.iv_close;
            ImageView closeImage = (ImageView) q_2.k(R.id.iv_close, view);
            if (closeImage != null) {
              if ((ImageView) q_2.k(R.id.ivIcon, view) != null) {
                iconId = R.id.ivProBadge;
                if ((ImageView) q_2.k(R.id.ivProBadge, view) != null) {
                  iconId = R.id.textBestQuality;
                  if ((TextView) q_2.k(R.id.textBestQuality, view) != null) {
                    iconId = R.id.textDescriptionBest;
                    if ((TextView) q_2.k(R.id.textDescriptionBest, view) != null) {
                      iconId = R.id.textDescriptionFree;
                      if ((TextView) q_2.k(R.id.textDescriptionFree, view) != null) {
                        iconId = R.id.textFree;
                        if ((TextView) q_2.k(R.id.textFree, view) != null) {
                          iconId = R.id.tvFreeBadge;
                          if ((TextView) q_2.k(R.id.tvFreeBadge, view) != null) {
                            iconId = R.id.tvSale;
                            TextView saleText = (TextView) q_2.k(R.id.tvSale, view);
                            if (saleText != null) {
                              iconId = R.id.vFree;
                              ConstraintLayout freeLayout = (ConstraintLayout) q_2.k(R.id.vFree, view);
                              if (freeLayout != null) {
                                iconId = R.id.vPro;
                                ConstraintLayout proLayout = (ConstraintLayout) q_2.k(R.id.vPro, view);
                                if (proLayout != null) {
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
        // A missing ivIcon is reported through the preset default id. The other views set iconId
        // either just before or just after their own lookup.
        View view = ((InfoDialogFragment)fragment).getLayoutInflater().inflate(R.layout.dialog_common, null, false);
        ImageView iconImage = (ImageView) q_2.k(R.id.ivIcon, view);
        if (iconImage != null) {
          TextView contentText = (TextView) q_2.k(R.id.tvContent, view);
          if (contentText != null) {
            TextView titleText = (TextView) q_2.k(R.id.tvTitle, view);
            if (titleText != null) {
              iconId = R.id.vPrimary;
              AppCompatButton primaryButton = (AppCompatButton) q_2.k(R.id.vPrimary, view);
              if (primaryButton != null) {
                iconId = R.id.vSecondary;
                AppCompatButton secondaryButton = (AppCompatButton) q_2.k(R.id.vSecondary, view);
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
