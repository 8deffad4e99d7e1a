package ixvelio.app.remove.screen.selective

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.database.getLongOrNull
import androidx.core.database.getStringOrNull
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import app.editor.core.ActivityHost
import app.dialog2.SelectTierDialog
import app.config.MediaItem
/* kind 12's (waits, below)
import items.ListItemHolder
*/
import kotlinx.coroutines.flow.update
/* kind 12's and 14's (wait, below)
import message.MessageHost
*/
import app.passport.PassportDialogFragment as PassportFragment
import saving.SaveOption as PassportSaveOption
/*
import premium.PaywallSyncer
*/
import premium.PremiumDialogFragment
import premium.Subscription
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.blurbg.editmask.EditMaskActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.melvovan.screen.backgroundgeneration.GenerateBackgroundItemView as BackgroundGenerationItemView
import ixvelio.app.remove.melvovan.screen.home.list.TemplateCategoryFragment
import ixvelio.app.remove.melvovan.screen.home.list.TemplateListItemView
import ixvelio.app.remove.melvovan.screen.home.view.SeeAllTemplateView
import ixvelio.app.remove.melvovan.screen.home.view.TemplateItemView
import ixvelio.app.remove.melvovan.screen.home.view.TemplateItemView2
import timber.log.Timber
/* kind 9's (waits, below)
import ui.ViewEventHandler
*/
import app.edit.upload.PhotoSelectionGuideSheet
import app.edit.upload.PickedImageRouter
import app.watermark2.AppUtils
import v2.PageNavigator

/**
 * Behaviour is picked by kind, and target is cast to the type that kind expects, so a kind paired
 * with the wrong target throws ClassCastException on the first call.
 */
internal class SelectiveActionHandler(
    private val target: Any?,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind) {
        // Matches on maskId only, so two mask entries with the same id count as equal even if
        // their other fields differ.
        0 -> (p1 as SelectiveMaskData).maskId == (target as SelectiveMaskData).maskId
        1 -> { val _v = p1 as View; val t = target as BackgroundGenerationItemView; t.clickListener?.onClick(_v); Unit }
        2 -> { val _v = p1 as View; PageNavigator.of((target as TemplateCategoryFragment).templateLoader).navigateBack(); (target as TemplateCategoryFragment).close(); Unit }
        3 -> { val _v = p1 as Uri; val image = (target as TemplateListItemView).binding.viewThumbnail; Coil.imageLoader(image.context).enqueue(ImageRequest.Builder(image.context).data(_v).target(image).placeholder(R.drawable.ic_image_place_holder).build()); Unit }
        4 -> { val _v = p1 as View; val t = target as TemplateItemView2; t.clickListener?.onClick(_v); Unit }
        5 -> { val _v = p1 as View; val t = target as SeeAllTemplateView; t.clickListener?.onClick(_v); Unit }
        6 -> { val _v = p1 as Uri; val image = (target as TemplateItemView).views.thumbnail as ImageView; Coil.imageLoader(image.context).enqueue(ImageRequest.Builder(image.context).data(_v).target(image).placeholder(R.drawable.ic_image_place_holder).build()); Unit }
        // The chosen option is logged to analytics first, then stored in the UI state.
        7 -> { val _v = p1 as PassportSaveOption; when (_v) { PassportSaveOption.FREE -> {
                Firebase.analytics.logEvent("PASSPORT_MAKER_SAVE_OPTION_CLICK_FREE", Bundle())
            }
            PassportSaveOption.PRO -> {
                Firebase.analytics.logEvent("PASSPORT_MAKER_SAVE_OPTION_CLICK_PRO", Bundle())
            }
             }; with((target as PassportFragment).viewModel) { mutableUiState.update { it.copy(kind = _v) } }; }
        // A missing bucket name becomes "" and a missing DATE_ADDED becomes 0. A null _ID fails
        // the !!, which the catch turns into a null item, like any other read failure.
        8 -> { val _v = p1 as Cursor;  try {
                val bucketName = _v.getStringOrNull(_v.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)) ?: ""
                val id = _v.getLongOrNull(_v.getColumnIndex(MediaStore.Images.Media._ID))!!
                val path = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                val date = _v.getLongOrNull(_v.getColumnIndex(MediaStore.Images.Media.DATE_ADDED)) ?: 0L
                MediaItem(bucketName, path, date)
            } catch (e: Exception) {
                Timber.tag("LogService")
                Timber.e(e, "Unable to getImage from cursor")
                null
             } }
        /* waits for: ui.ViewEventHandler, which exists nowhere (the editors' gesture handler)
        9 -> { ViewEventHandler.handle(target as ViewEventHandler, p1 as View); }
         */
        10 -> { val context = (target as PickedImageRouter).activity
                // Falls back to the web store page when no store app can open the market link
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=YOUR_APP_ID")))
                } catch (e: ActivityNotFoundException) {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID")))
                }
                Unit }
        11 -> { val _v = p1 as View; (target as PhotoSelectionGuideSheet).dismissAllowingStateLoss(); }
        // The click is passed on only when the host's activity is an ActivityHost; otherwise it is
        // dropped.
        /* waits for: items.ListItemHolder, message.MessageHost and ActivityHost.onItemClicked, which exist nowhere
        12 -> { val _v = p1 as ListItemHolder; (target as MessageHost).activity.let { if (it is ActivityHost) it.onItemClicked(_v)}; }
         */
        // A null bitmap does nothing: no result is set and the activity stays open.
        13 -> { (p1 as Bitmap?)?.let { _v ->
                val a = target as EditMaskActivity
                // The mask is saved as PNG, and its path is returned under "extra_mask_uri" before
                // finishing, so the caller must read that key.
                val path = a.apiClient.value.compressToUri(_v, format = Bitmap.CompressFormat.PNG);
                a.setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("extra_mask_uri", path)
                }); a.finish()
             }; Unit }
        /* waits for: another version's PremiumPlanActivity (a binding with homeNavigator and onClose; the
         * build's is Compose and closes itself on pro) and premium.PaywallSyncer(activity), which exists nowhere
        // Runs only for a non-pro subscription. Home is opened first, and only if the launching
        // intent asked for it.
        14 -> { val _v = p1 as Subscription;  if (!_v.isPro) {
                val a = target as PremiumPlanActivity
                if (a.intent.getBooleanExtra("should_open_home_screen_after_close", false)) {
                    a.binding.homeNavigator.openHome()
                }
                a.binding.onClose()
                AppUtils.launchInActivityScope(a, PaywallSyncer(a))
             } }
         */
        15 -> { val _v = p1 as View; (target as PremiumDialogFragment).dialog?.let { dialog ->
                dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { layout ->
                    val behavior = BottomSheetBehavior.from(layout)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    // Before the view has been measured, measuredHeight is 0.
                    behavior.peekHeight = _v.measuredHeight
                }
             }; Unit }
        else -> { (target as SelectTierDialog).dismiss() }
    }
}
