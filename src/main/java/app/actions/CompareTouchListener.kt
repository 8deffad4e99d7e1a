/*
 * Implements a press-and-hold compare gesture for many editor screens with one
 * View.OnTouchListener. The integer kind given at construction picks a branch, which casts the
 * held target to one concrete screen type and reaches into its binding or view model. Most
 * branches show the original image when the first finger goes down and restore the edited result
 * on release or cancel, and some log an analytics event on press. Kinds 0, 5 and 14 hand the event
 * to another handler, and kind 2 drives a private dropdown toggle through the reflective extension
 * members at the end of the file. A mismatched target only fails at the first touch, as a
 * ClassCastException or, for kind 2, a reflection error.
 */
package app.actions

import analytics.AnalyticsHolder
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import app.image.ImageLoaderFactory
import coil.request.ImageRequest.Builder as RequestBuilder
import ixvelio.app.remove.screen.alledor.AlleDorActivity
import ixvelio.app.remove.screen.aihair.AiHairActivity
import ixvelio.app.remove.screen.aiskin.AiSkinActivity
import ixvelio.app.remove.screen.blurbg.BlurBgActivity
import ixvelio.app.remove.screen.blurbg.editmask.EditMaskActivity
import ixvelio.app.remove.screen.editor.MainEditorActivity
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import ixvelio.app.remove.screen.removeobj.RemoveObjectActivity
import ixvelio.app.remove.screen.removeobj.brushview.IxveLioPadView
import ixvelio.app.remove.screen.removeobj.onboarding.SuperEraseResultFragment
import ixvelio.app.remove.screen.restyle.RestyleActivity
import ixvelio.app.remove.screen.selective.SelectiveAdjustListener
import ixvelio.app.remove.screen.selective.SelectiveEditorAdjustMenu
import ixvelio.app.remove.melvovan.screen.cutout.editor.MelvoVanRemoveBackgroundMainEditorActivity
import java.io.File

// Shared touch listener; [type] selects which screen's handler runs on [target].
class CompareTouchListener(val target: Any, val type: Int) : View.OnTouchListener {

    /**
     * ClickableViewAccessibility is suppressed because no branch calls performClick.
     * NAME_SHADOWING is suppressed because most branches redeclare a local target that hides the
     * constructor property.
     */
    @Suppress("ClickableViewAccessibility", "NAME_SHADOWING")
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // Every value from 0 to 15 has its own branch, so only values outside that range reach the
        // else branch.
        when (type) {
            // The handler's result is discarded because this branch is not returned, so kind 0
            // falls through to the final return false. The event is passed on unchecked and may be
            // null here.
            0 -> RemoveBackgroundEditorView.handleTouch(
                target as RemoveBackgroundEditorView,
                event
            )
            // Kinds 1, 7 and the else branch run the same show-original sequence on different
            // screen types and log the same event name, so analytics cannot tell them apart.
            1 -> {
                val target = target as RemoveBackgroundMainEditorFragment
                // Masking strips the pointer index. A second finger arriving as 0x0105 masks to 5
                // (ACTION_POINTER_DOWN), not ACTION_DOWN, so only the first finger starts a
                // compare and ACTION_MOVE is ignored. A null event throws here.
                when (event!!.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> {
                        // The fragment binding is nullable, so a touch that arrives after the
                        // fragment's view is gone throws at this !!.
                        target.binding!!.editorView.setShowOriginal(true)
                        target.binding!!.compareButton.isPressed = true
                        AnalyticsHolder.getInstance()
                            .logEvent("REMOVEBG_RESULT_CLICK_COMPARE", Bundle())
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        target.binding!!.editorView.setShowOriginal(false)
                        target.binding!!.compareButton.isPressed = false
                    }
                }
                // Returning true consumes the whole gesture, so the later UP or CANCEL is
                // delivered here and the view's own onTouchEvent, including any click handling,
                // never runs.
                return true
            }
            3 -> {
                val target = target as MainEditorActivity
                when (event!!.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> {
                        target.binding.canvasView.setOriginalImageVisible(true)
                        target.binding.canvasContainer.isPressed = true
                        AnalyticsHolder.getInstance()
                            .logEvent("PREVIEW_CLICK_COMPARE", Bundle())
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        target.binding.canvasView.setOriginalImageVisible(false)
                        target.binding.canvasContainer.isPressed = false
                    }
                }
                return true
            }
            // This is the only branch that attaches ids to its analytics event, and it logs the
            // event before the overlay is shown.
            4 -> {
                val target = target as RemoveObjectActivity
                when (event!!.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> {
                        val sessionId = target.getStateKey()
                        val imageId = target.viewModel.imageId
                        val bundle = Bundle().apply {
                            putString("session_id", sessionId)
                            putString("image_id", imageId)
                        }
                        AnalyticsHolder.getInstance().logEvent("REMOVE_OBJECT_CLICK_COMPARE", bundle)
                        // Showing the pad's overlay is this screen's way of displaying the
                        // original. Release hides it with GONE, not INVISIBLE.
                        target.binding.vSnapPad.binding.overlay.visibility = View.VISIBLE
                        target.binding.btnPreview.isPressed = true
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        target.binding.vSnapPad.binding.overlay.visibility = View.GONE
                        target.binding.btnPreview.isPressed = false
                    }
                }
                return true
            }
            7 -> {
                val target = target as MelvoVanRemoveBackgroundMainEditorActivity
                when (event!!.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> {
                        target.binding.editorView.setShowOriginal(true)
                        target.binding.compareButton.isPressed = true
                        AnalyticsHolder.getInstance()
                            .logEvent("REMOVEBG_RESULT_CLICK_COMPARE", Bundle())
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        target.binding.editorView.setShowOriginal(false)
                        target.binding.compareButton.isPressed = false
                    }
                }
                return true
            }
            11 -> {
                val target = target as BlurBgActivity
                when (event!!.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> {
                        target.binding.ivOriginal.visibility =
                            View.VISIBLE
                        target.binding.btCompare.isPressed = true
                        AnalyticsHolder.getInstance()
                            .logEvent("PREVIEW_CLICK_COMPARE", Bundle())
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        target.binding.ivOriginal.visibility =
                            View.GONE
                        target.binding.btCompare.isPressed = false
                    }
                }
                return true
            }
            // This branch is inverted: pressing hides the preview and releasing shows it again.
            // The preview itself also carries the pressed state.
            12 -> {
                val target = target as EditBackgroundFragment
                when (event!!.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> {
                        target.binding!!.preview.visibility =
                            View.GONE
                        target.binding!!.preview.isPressed = true
                        AnalyticsHolder.getInstance()
                            .logEvent("REMOVEBG_EDITBG_CLICK_COMPARE", Bundle())
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        target.binding!!.preview.visibility =
                            View.VISIBLE
                        target.binding!!.preview.isPressed = false
                    }
                }
                return true
            }
            // The cast is to a nullable type, so a null listener, activity, binding or canvas does
            // nothing. A non-null listener of another type throws ClassCastException. No analytics
            // event is logged here.
            13 -> {
                val target = target as SelectiveEditorAdjustMenu
                when (event!!.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> {
                        (target.adjustListener as SelectiveAdjustListener?)?.activity?.binding
                            ?.canvas
                            ?.setOriginalImageVisible(true)
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        (target.adjustListener as SelectiveAdjustListener?)?.activity?.binding
                            ?.canvas
                            ?.setOriginalImageVisible(false)
                    }
                }
                return true
            }
            // This is the only delegating kind that returns the target listener's own result.
            14 -> return (target as View.OnTouchListener).onTouch(view, event)
            15 -> {
                val target = target as AiSkinActivity
                when (event!!.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> {
                        target.binding.previewImage.visibility = View.VISIBLE
                        target.binding.showBeforeImg.isPressed = true
                        AnalyticsHolder.getInstance().logEvent("SKIN_AI_CLICK_COMPARE", Bundle())

                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        target.binding.previewImage.visibility = View.GONE
                        target.binding.showBeforeImg.isPressed = false
                    }
                }
                return true
            }
            // Kind 2 compares the raw action, not the masked one, and reacts only to ACTION_UP.
            2 -> {
                val target = target as Any
                if (event!!.action == MotionEvent.ACTION_UP) {
                    // The flag is cleared only when the last tap is older than 300 ms (or in the future)
                    val elapsed = System.currentTimeMillis() - target.o
                    // Example: last activation at 1000 ms and release at 1200 ms gives 200, so the
                    // flag keeps its value. Release at 1500 ms gives 500, which is over 300, so
                    // the flag is cleared before the toggle.
                    if (elapsed < 0L || elapsed > 300L) {
                        target.m = false
                    }
                    // The toggle reads the flag as set just above. Afterwards the flag is set back
                    // to true and the time is stamped, so a release within the next 300 ms finds
                    // it true.
                    target.u()
                    target.m = true
                    // This is a second clock read, a little later than the one used for elapsed.
                    target.o = System.currentTimeMillis()
                }
                // Returning false lets the view's own touch handling process the same event as
                // well.
                return false
            }
            // Pressing hides the after image so that whatever lies beneath it shows. No pressed
            // state or analytics are set here.
            6 -> {
                val target = target as SuperEraseResultFragment
                when (event!!.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> {
                        target.binding.imgAfter.visibility = View.GONE
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        target.binding.imgAfter.visibility = View.VISIBLE
                    }
                }
                return true
            }
            // As in kind 0, the handler's result is discarded and onTouch ends with false.
            5 -> IxveLioPadView.handleTouch(target as IxveLioPadView, event)
            8 -> {
                val target = target as RestyleActivity
                when (event!!.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> {
                        // The engine is cleared before each load in both directions.
                        target.binding.imageView.engine.clear()
                        val imageView = target.binding.imageView
                        // The path is read from the current UI state at press time, so it follows
                        // any state change made since the listener was created.
                        val file = File(target.viewModel.uiState.value.originalImagePath)
                        // Each press and each release builds a fresh ImageLoader from the
                        // factory's loader before enqueueing.
                        val loaderBuilder = ImageLoaderFactory.get(target).newBuilder()
                        val imageLoader = loaderBuilder.build()
                        val request = RequestBuilder(imageView.context)
                        request.data(file)
                        request.target(imageView)
                        // Coil's enqueue is asynchronous, so the image changes after this returns,
                        // not within the touch callback.
                        imageLoader.enqueue(request.build())
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        target.binding.imageView.engine.clear()
                        val imageView = target.binding.imageView
                        val file = File(target.viewModel.uiState.value.restyledImagePath)
                        val loaderBuilder = ImageLoaderFactory.get(target).newBuilder()
                        val imageLoader = loaderBuilder.build()
                        val request = RequestBuilder(imageView.context)
                        request.data(file)
                        request.target(imageView)
                        imageLoader.enqueue(request.build())
                    }
                }
                return true
            }
            // The original comes from the view model's input URI. The result URI is built from the
            // image state's path when the finger lifts.
            9 -> {
                val target = target as AlleDorActivity
                when (event!!.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> {
                        target.showImage(target.alleDorViewModel.getInputUri())
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // The result path is read at release time, so a result that arrived while
                        // the finger was down is the one shown.
                        target.showImage(
                            Uri.fromFile(
                                File(
                                    target.alleDorViewModel.uiState.value.imageState?.path
                                        ?: "")
                            )
                        )
                    }
                }
                return true
            }
            // This follows the same pattern as kind 9, using the input URI on press and the
            // current result's image path on release.
            10 -> {
                val target = target as AiHairActivity
                when (event!!.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> {
                        target.loadImage(target.viewModel.inputUri)
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        target.loadImage(
                            Uri.fromFile(
                                File(
                                    target.viewModel.uiState.value.currentResult?.imagePath
                                        ?: "")
                            )
                        )
                    }
                }
                return true
            }
            else -> {
                // Any kind outside 0 to 15, such as 16 or -1, lands here and requires an
                // EditMaskActivity target.
                val target = target as EditMaskActivity
                when (event!!.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> {
                        target.binding.editorView.setShowOriginal(true)
                        target.binding.compareButton.isPressed = true
                        AnalyticsHolder.getInstance()
                            .logEvent("REMOVEBG_RESULT_CLICK_COMPARE", Bundle())
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        target.binding.editorView.setShowOriginal(false)
                        target.binding.compareButton.isPressed = false
                    }
                }
                return true
            }
        }
        // Only kinds 0 and 5 reach this line, because every other branch returns.
        return false
    }
}

// Kind 2's target is Material's DropdownMenuEndIconDelegate, whose members are private: m is
// dropdownPopupDirty, o dropdownPopupActivatedAt and u() showHideDropdown.
private fun Any.member(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }
/**
 * getDeclaredField searches only the runtime class itself, not its superclasses, so a subclassed
 * target throws NoSuchFieldException. Each get or set repeats the lookup and the accessibility
 * change.
 */
private var Any.m: Boolean
    get() = member("dropdownPopupDirty").getBoolean(this)
    set(value) = member("dropdownPopupDirty").setBoolean(this, value)
/**
 * Uses getLong and setLong, so the field must be a primitive long holding milliseconds comparable
 * with System.currentTimeMillis.
 */
private var Any.o: Long
    get() = member("dropdownPopupActivatedAt").getLong(this)
    set(value) = member("dropdownPopupActivatedAt").setLong(this, value)
/**
 * Any exception thrown inside the invoked method reaches the caller wrapped in
 * InvocationTargetException.
 */
private fun Any.u() {
    javaClass.getDeclaredMethod("showHideDropdown").apply { isAccessible = true }.invoke(this)
}
