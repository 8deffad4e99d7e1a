/*
 * Implements a zero-argument function whose work is chosen by an index fixed at construction,
 * running one branch against a receiver held as Any? and cast to the type that branch needs. The
 * branches cover reading a descriptor's element names, hiding popup or visibility state, opening
 * settings or home, starting camera capture, launching sign-in, showing a permission sheet,
 * requesting permissions and setting a toggle. Whoever builds an instance must pair index and
 * receiver type, since a mismatch fails at the cast with ClassCastException. The call returns a
 * value only for indices 0 and 1, and Unit for every other index.
 */
package serialization.tree

import analytics.AnalyticsHolder
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import app.account.AuthViewModel
import app.asset.thumbnail.AssetPickerLambda
import app.asset.thumbnail.AssetPickerViewModel
import app.asset.thumbnail.PickerUiState
import app.config2.ApiClient
import app.editor.core.ActivityHost
import app.editor2.AssetProcessingViewModel
import app.edit.upload.UpdatePermissionSheet
import app.gallery.AssetFilter
import app.home.HomeLauncher
import app.home.HomeNavigationHandler
import app.home.HomeHintState as LimitedDealUiState
import app.home.LimitedDealViewModel
import app.listeners.CallbackDispatcher
import app.watermark2.AppUtils
import ixvelio.app.remove.screen.picker.ui.AssetPickerActivity
import ixvelio.app.remove.screen.setting.SettingActivity
import ixvelio.app.remove.screen.templates.imagepicker.TemplateImagePickerActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.elementNames
import java.io.File
import java.io.IOException
import logging.Logger
import presenter.Presenter
import toggle.ToggleState

/**
 * The index is only read inside invoke, so one class serves many call sites, each needing its own
 * receiver type.
 */
public class DeferredAction(
    val index: Int,
    private val receiver: Any?,
) : Function0<Any?> {
    // Each index runs one bound function reference on the receiver.
    override operator fun invoke(): Any? {
        when (index) {
            0 -> {
                val descriptor: SerialDescriptor = receiver as SerialDescriptor;
                // toSet keeps the descriptor's declaration order, so a class with properties a, b
                // gives the set {a, b} in that order.
                return descriptor.elementNames.toSet();
            }
            // Gives the same result as index 0.
            1 -> {
                val descriptor: SerialDescriptor = receiver as SerialDescriptor;
                return descriptor.elementNames.toSet();
            }
            2 -> {
                val viewModel: LimitedDealViewModel = receiver as LimitedDealViewModel;
                val uiState: MutableStateFlow<LimitedDealUiState> = viewModel.homeHintState;
                var current: LimitedDealUiState;
                // This loop rereads and retries whenever another writer changed the state between
                // the read and compareAndSet, so only isPopupVisible is turned off and no
                // concurrent change to the other fields is lost.
                do {
                    current = uiState.value;
                } while (!uiState.compareAndSet(current, current.copy(isPopupVisible = false)));
                return Unit;
            }
            3 -> {
                val handler: HomeNavigationHandler = receiver as HomeNavigationHandler;
                // The settings screen is started before the click event is logged, and the event
                // carries an empty bundle.
                handler.activity.startActivity(Intent(handler.activity, SettingActivity::class.java));
                val params: Bundle = Bundle();
                AnalyticsHolder.getInstance().logEvent("HOMEPAGE_CLICK_SETTING", params);
                return Unit;
            }
            4 -> {
                (receiver as LimitedDealViewModel).dismissPopup();
                return Unit;
            }
            5 -> {
                val activity: TemplateImagePickerActivity = receiver as TemplateImagePickerActivity;
                val intent: Intent = Intent("android.media.action.IMAGE_CAPTURE");
                // If no app can handle camera capture, resolveActivity returns null and the whole
                // branch does nothing.
                if (intent.resolveActivity(activity.packageManager) !== null) {
                    var file: File? = null;
                    // A failed temp-file creation is logged and leaves file null, which skips the
                    // launch below.
                    try {
                        val processingViewModel: AssetProcessingViewModel = activity.viewModel;
                        file = ApiClient.tempFile();
                        processingViewModel.outputFile = file;
                    } catch (e: IOException) {
                        val logger = Logger.tree;
                        logger.tag("LogService");
                        logger.error(e, "Unable to create camera temp file");
                    }
                    if (file !== null) {
                        // The "output" extra is the MediaStore output key, telling the camera app
                        // to write the photo into the temp file stored on the view model.
                        intent.putExtra("output", with(AppUtils) { activity.getFileUri(file) });
                        activity.cameraLauncher.launch(intent);
                        // The flag is set only after a successful launch.
                        activity.consentStore.processingPicture = true;
                    }
                }
                return Unit;
            }
            6 -> {
                val viewModel: AssetProcessingViewModel = receiver as AssetProcessingViewModel;
                val visibleState: MutableStateFlow<Boolean> = viewModel._isVisible;
                var current: Boolean;
                do {
                    current = visibleState.value;
                } while (!visibleState.compareAndSet(current, false));
                return Unit;
            }
            7 -> {
                (receiver as ActivityHost).onClose();
                return Unit;
            }
            8 -> {
                // The cast shows that ActivityHost is an Activity, so finish() can close it after
                // home is opened, leaving it off the back stack.
                val activity: Activity = receiver as ActivityHost;
                HomeLauncher.openHome(activity);
                activity.finish();
                return Unit;
            }
            9 -> {
                // Nothing to do beyond the receiver check.
                receiver as Presenter;
                return Unit;
            }
            // Even indices 10 to 16 pass the presenter to Presenter.handle, while odd indices 9 to
            // 15 only check its type.
            10 -> {
                Presenter.handle(receiver as Presenter);
                return Unit;
            }
            11 -> {
                receiver as Presenter;
                return Unit;
            }
            12 -> {
                Presenter.handle(receiver as Presenter);
                return Unit;
            }
            13 -> {
                receiver as Presenter;
                return Unit;
            }
            14 -> {
                Presenter.handle(receiver as Presenter);
                return Unit;
            }
            15 -> {
                receiver as Presenter;
                return Unit;
            }
            16 -> {
                Presenter.handle(receiver as Presenter);
                return Unit;
            }
            17 -> {
                val viewModel: AuthViewModel = receiver as AuthViewModel;
                // Sign-in runs in a coroutine tied to the view model's scope, so invoke returns at
                // once and the work is cancelled when the view model is cleared.
                viewModel.viewModelScope.launch {
                    viewModel.signIn();
                };
                return Unit;
            }
            18 -> {
                val activity: AssetPickerActivity = receiver as AssetPickerActivity;
                // The picker's current filter picks the capture action: VIDEO gives VIDEO_CAPTURE,
                // and any other filter gives IMAGE_CAPTURE.
                val action: String = if ((activity.viewModel.uiState.value as PickerUiState).config.selectionAssetType === AssetFilter.VIDEO)
                    "android.media.action.VIDEO_CAPTURE" else "android.media.action.IMAGE_CAPTURE";
                val intent: Intent = Intent(action);
                if (intent.resolveActivity(activity.packageManager) !== null) {
                    var file: File? = null;
                    try {
                        val pickerViewModel: AssetPickerViewModel = activity.viewModel;
                        // As in index 5, the temp file is stored on the view model before launch,
                        // and an IOException leaves file null so no camera starts.
                        file = ApiClient.tempFile();
                        pickerViewModel.tempFile = file;
                    } catch (e: IOException) {
                        val logger = Logger.tree;
                        logger.tag("LogService");
                        logger.error(e, "Unable to create camera temp file");
                    }
                    if (file !== null) {
                        intent.putExtra("output", with(AppUtils) { activity.getFileUri(file) });
                        activity.cameraLauncher.launch(intent);
                        activity.consentStore.processingPicture = true;
                    }
                }
                return Unit;
            }
            19 -> {
                val activity: AssetPickerActivity = receiver as AssetPickerActivity;
                val fragmentManager: FragmentManager = activity.supportFragmentManager;
                // The listener is registered before the sheet is shown so the "update_permission"
                // result cannot be missed, and it stays bound to the activity's lifecycle.
                fragmentManager.setFragmentResultListener("update_permission", activity, CallbackDispatcher(AssetPickerLambda(activity, 3), 24));
                UpdatePermissionSheet().show(fragmentManager, null);
                return Unit;
            }
            20 -> {
                val activity: AssetPickerActivity = receiver as AssetPickerActivity;
                activity.permissionState.requestPermissions(AssetPickerLambda(activity, 2), true);
                return Unit;
            }
            21 -> {
                (receiver as ToggleState).state.update(true);
                return Unit;
            }
            22 -> {
                (receiver as ToggleState).state.update(false);
                return Unit;
            }
            else -> {
                (receiver as ToggleState).state.update(false);
                return Unit;
            }
        }
    }
}
