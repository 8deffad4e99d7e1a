package app.analytics

import android.os.Bundle
/* c waits for Crashlytics (see there):
import android.util.Base64
import android.util.JsonReader
*/

import androidx.fragment.app.FragmentResultListener as m1_2

import app.watermark2.AppUtils as AppPrefs

import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback as c0_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
/* apply waits for Firebase In-App Messaging (see there):
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpression
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList

import java.io.IOException
*/

import ixvelio.app.remove.screen.editor.addtext.FontEpoxyController
import ixvelio.app.remove.screen.editor.stickers.pager.StickerItemEpoxyController
import ixvelio.app.remove.melvovan.screen.backgroundgeneration.BackgroundGenerationController
import ixvelio.app.remove.melvovan.screen.editor.addtext.AddTextAllStyleController
/* kinds 2, 3 and 12 wait for their controllers, kind 13 for a grid under the tab strip (see there):
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery.GalleryImagePickerController
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view.TabEpoxyController
import ixvelio.app.remove.melvovan.screen.home.category.TemplateCategoryItemController
*/
import ixvelio.app.remove.melvovan.screen.home.list.TemplateController

/* apply waits for Firebase In-App Messaging (see there):
import um.y_2
*/

/** Shared callback implementation; [kind] selects the behaviour. */
class MultiCallback(val kind: Int) : /* m5.j, */ c0_2, androidx.activity.result.ActivityResultCallback<Any?>, com.google.android.material.slider.LabelFormatter,
    m1_2, OnCompleteListener<Any?> /* , u6.g_2, ug.a_2, nm.b_2, nm.a_2, nm.c_2, nm.d_2 */ {
    /* The interfaces left in comments wait for libraries that aren't served: nm.* are RxJava's
       Action, Consumer, Function and Predicate (Firebase In-App Messaging's), ug.a_2 is Crashlytics'
       JSON parser, and m5.j and u6.g_2 are library callbacks whose library nothing names; their
       members below (run, invoke, accept, apply, test, evaluate, c) wait with them. */

    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) {
            /* waits for the token result that the task gives (jg.e_2, a Firebase token result that
               the stand-ins don't have):
            // Only successful tasks are handled. The result must be a jg.e_2, and a null token is
            // stored as an empty string. A failed task leaves the stored value unchanged.
            val result = (task.result as jg.e_2).a
            AppPrefs.setFirebaseToken(result ?: "")
            */
        }
    }

    override fun onActivityResult(result: Any?) {
        // The activity result is ignored.
    }

    override fun getFormattedValue(value: Float): String {
        // Formats a slider value as a label. toInt() truncates toward zero, so 42.9 becomes "42%".
        return "${value.toInt()}%"
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // The fragment result is ignored.
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemSpanCount: Int): Int {
        // kind picks the span rule. Any kind not listed here, not only 15, falls through to
        // TemplateController.itemSpanSize.
        when (kind) {
            /* kinds 2 and 3 wait for TemplateCategoryItemController, the template home's categories,
               which exists nowhere:
            2 -> return TemplateCategoryItemController.headerSpanSize(totalSpanCount, position, itemSpanCount)
            3 -> return TemplateCategoryItemController.itemSpanSize(totalSpanCount, position, itemSpanCount)
            */
            7 -> return FontEpoxyController.fontSpanSize(totalSpanCount, position, itemSpanCount)
            8 -> return StickerItemEpoxyController.stickerSpanSize(totalSpanCount, position, itemSpanCount)
            9 -> return BackgroundGenerationController.templateSpanSize(
                totalSpanCount, position, itemSpanCount
            )
            10 -> return BackgroundGenerationController.genMoreSpanSize(
                totalSpanCount, position, itemSpanCount
            )
            11 -> return AddTextAllStyleController.styleSpanSize(totalSpanCount, position, itemSpanCount)
            /* kind 12 waits for GalleryImagePickerController, the insert-layer gallery, which exists
               nowhere; kind 13 for a grid under the insert-layer tab strip (a horizontal list, where
               spans don't apply); kind 14 for the template list's header, which TemplateController
               doesn't build:
            12 -> return GalleryImagePickerController.imageSpanSize(totalSpanCount, position, itemSpanCount)
            13 -> return TabEpoxyController.tabSpanSize(totalSpanCount, position, itemSpanCount)
            14 -> return TemplateController.headerSpanSize(totalSpanCount, position, itemSpanCount)
            */
            else -> return TemplateController.itemSpanSize(totalSpanCount, position, itemSpanCount)
        }
    }

    /* waits for the libraries named at the top of the class:
    override fun run() {
        // Nothing to do.
    }

    override fun invoke(p1: Any?) {
        // Nothing to do.
    }

    override fun accept(t: Any?) {
        // Kinds 22 and 27 ignore the value. Every other kind casts it to Throwable and reads the
        // message without using it, so any other input throws ClassCastException.
        when (kind) {
            22 -> {}
            27 -> {}
            else -> (t as Throwable).message
        }
    }

    override fun apply(t: Any?): Any {
        when (kind) {
            // Kind 24 unwraps the list of seen campaigns, kind 25 wraps a list in y_2, and every
            // other kind maps an impression to its campaign id.
            24 -> return (t as CampaignImpressionList).alreadySeenCampaignsList
            25 -> {
                val list = t as List<*>
                // The list goes to pm.c_2.a with the message "source is null" before it is
                // wrapped.
                pm.c_2.a(list, "source is null")
                return y_2(list)
            }
            else -> return (t as CampaignImpression).campaignId
        }
    }

    override fun test(t: Any?): Boolean {
        // Negates a Boolean. Any other input throws ClassCastException.
        return !(t as Boolean)
    }

    override fun evaluate(elapsedFrames: Int, currentTime: Int, finishTime: Int, loopCount: Int, totalTime: Int): Boolean {
        // This never reports true, whatever frame or time values it is given.
        return false
    }

    @Throws(IOException::class)
    override fun c(reader: JsonReader): Any? {
        when (kind) {
            19 -> {
                // Kind 19 reads three optional string fields. Unknown keys are skipped, so extra
                // fields do not break parsing.
                val builder = uu.b_2(false)
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "libraryName" -> builder.M(reader.nextString())
                        "arch" -> builder.K(reader.nextString())
                        "buildId" -> builder.L(reader.nextString())
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                return builder.q()
            }
            else -> {
                reader.beginObject()
                var filename: String? = null
                var contents: ByteArray? = null
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "filename" -> {
                            filename = reader.nextString()
                                ?: throw NullPointerException("Null filename")
                        }
                        "contents" -> {
                            // Flag 2 is Base64.NO_WRAP.
                            contents = Base64.decode(reader.nextString(), 2)
                                ?: throw NullPointerException("Null contents")
                        }
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                // Both fields are required. The missing names are collected, so a single exception
                // lists them all, for example "Missing required properties: filename contents".
                var str = if (filename == null) " filename" else ""
                if (contents == null) str += " contents"
                if (str.isEmpty()) {
                    return tg.c0_2(filename, contents)
                }
                throw IllegalStateException("Missing required properties:$str")
            }
        }
    }
    */
}
