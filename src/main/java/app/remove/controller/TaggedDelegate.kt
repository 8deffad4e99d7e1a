/*
 * Adapts one object to many callback interfaces for the remove-object screen, ad loading, image
 * loading, diff updates, keyboard shortcuts, insets, content info, audio attributes and
 * declaration reflection. Each constructor fixes a numeric tag and stores the object a role needs
 * in the shared delegate field. Each callback method casts that field to the type it expects and
 * forwards to it, so an instance only works for the methods matching the object it was built with.
 * Undo and redo consult two histories, the mask view's draw steps and the view model's undo
 * manager, in opposite orders. Analytics events are logged before the action they describe runs.
 */
package app.remove.controller

import adcache.PendingAd
import ads.AdLoadListener
import ads.AdPlacement
import adstore.AdStore
import adunits.LoadedAd
import analytics.Analytics
import android.content.ClipData
import android.content.ClipDescription
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ContentInfo
import android.view.KeyEvent
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ProgressBar
import androidx.lifecycle.g1_2
import androidx.recyclerview.widget.u0_2
import androidx.work.impl.WorkDatabase
import annotations.AnnotationSet
import audience.FacebookNativeAd
import audio.AudioApi29
import clipcompat.ClipContentHolder
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.sidesheet.SideSheetBehavior
import concurrent.Launcher
import declarations.ConstructorDeclaration
import declarations.GetterDeclaration
import declarations.ModuleDeclaration
import declarations.PackageFragmentDeclaration
import declarations.PackageViewDeclaration
import declarations.PropertyDeclaration
import declarations.ReceiverParameterDeclaration
import declarations.SetterDeclaration
import declarations.TypeAliasDeclaration
import declarations.TypeParameterDeclaration
import declarations.ValueParameterDeclaration
import descriptors.DeclarationOwner
import descriptors.DeclarationVisibility
import descriptors.DeclarationVisitor
import descriptors.FunctionCopyBuilder
import descriptors.FunctionDeclaration
import deserialization.ClassDeclaration
import dialogs.Popups
import diffing.DiffOperation
import diffing.DiffTarget
import drawing.DrawStep
import editing.EditingMenu
import errors.ErrorFunction
import imageload.LoadFailure
import imageload.LoadListener
import imageload.LoadRequest
import imageload.LoadSuccess
import input.KeyCodes
import inputcontent.InputContentInfoApi25
import insets.InsetsHolder
import keyboard.DefaultKeyShortcutMapper
import keyboard.KeyShortcutMapper
import keyboard.Keys
import keys.KeyValues
import media.PlaybackAttributes
import mediation.InitializationListener
import menus.LayerMenu
import names.DeclarationName
import network.BodyConverter
import panel.DismissListener
import platform.ContentInfoCalls
import preview.PreviewHolder
import reflection.ReflectContainer
import reflection.ReflectFunction
import reflection.ReflectMutableProperty0
import reflection.ReflectMutableProperty1
import reflection.ReflectMutableProperty2
import reflection.ReflectProperty0
import reflection.ReflectProperty1
import reflection.ReflectProperty2
import reflection.ReflectionError
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.removeobj.RemoveObjectActivity
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment.AdjustmentListener
import spatial.AudioApi32
import toolbar.ToolbarActionListener
import transport.ResponsePayload
import types.TypeReference
import viewcompat.ContentInfoBackend
import viewcompat.InsetsCompat
import viewcompat.InsetsListener
import java.util.ArrayDeque
import java.util.LinkedHashMap
import java.util.Optional
import kotlin.math.max

/**
 * Multi-purpose delegate: [tag] selects the role an instance plays and [delegate] holds the object it works on.
 */
class TaggedDelegate : ToolbarActionListener, u0_2, ContentInfoBackend, FunctionCopyBuilder<FunctionDeclaration>,
    OnSuccessListener<Any?>, AdLoadListener, LoadListener, InitializationListener, BodyConverter<Any?, Any?>,
    DismissListener, DeclarationVisitor<Any?, Any?>, AdjustmentListener, InsetsListener, KeyShortcutMapper,
    MediaViewListener, Continuation<Any?, Any?> {

    /**
     * Set exactly once by whichever constructor runs; among the methods here only the
     * single-argument constructor and toString branch on its value.
     */
    @JvmField
    val tag: Int

    /**
     * Every callback casts this with a plain Kotlin cast, so invoking a method whose expected type
     * differs from the stored object throws ClassCastException instead of failing quietly.
     */
    @JvmField
    var delegate: Any? = null

    constructor(tag: Int) {
        this.tag = tag

        // Tag 13 gets an empty ArrayDeque of chars; every other tag, including ones used for
        // unrelated roles, gets an empty LinkedHashMap.
        this.delegate = when (tag) {
            13 -> ArrayDeque<Char>()
            else -> LinkedHashMap<Any, Any>()
        }
    }

    /**
     * Leaves delegate null, so any callback that casts it will fail until a value is assigned
     * directly to the public field.
     */
    constructor(tag: Int, isEmptySet: Boolean) {
        this.tag = tag
    }

    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri?) {
        this.tag = 24
        // On SDK 25 and later the content is wrapped in the API 25 holder; older releases use the
        // compat holder instead.
        this.delegate = if (Build.VERSION.SDK_INT >= 25) {
            InputContentInfoApi25(contentUri, description, linkUri)
        } else {
            ClipContentHolder(contentUri, description, linkUri, 11)
        }
    }

    constructor(info: ContentInfo) {
        this.tag = 5
        // The wrapped result, not the raw ContentInfo, is what the ContentInfo getters below cast
        // back and read from.
        this.delegate = ContentInfoCalls.wrap(info)
    }

    constructor(workDatabase: WorkDatabase) {
        this.tag = 16
        this.delegate = workDatabase
    }

    constructor(container: ReflectContainer) {
        this.tag = 19
        this.delegate = container
    }

    constructor(attributes: PlaybackAttributes) {
        this.tag = 25
        // Content type, flags and usage are copied on every SDK level; the later options are added
        // only where the platform builder supports them.
        val builder = AudioAttributes.Builder().setContentType(attributes.contentType).setFlags(attributes.flags)
            .setUsage(attributes.usage)
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 29) {
            // Allowed capture policy exists on the builder only from API 29, so it is skipped on
            // older devices.
            AudioApi29.applyCapturePolicy(builder, attributes.allowedCapturePolicy)
        }
        if (sdk >= 32) {
            // Spatialization and haptic-channel settings are applied together and only on API 32
            // or higher.
            AudioApi32.applySpatialization(builder)
            AudioApi32.applyHapticChannels(builder)
        }
        // The delegate holds the finished AudioAttributes, so later changes to the source
        // attributes object are not reflected.
        this.delegate = builder.build()
    }

    /**
     * Generic constructor: the caller picks both the stored object and the tag, as the companion
     * factory does with tag 10.
     */
    constructor(value: Any?, tag: Int) {
        this.tag = tag
        this.delegate = value
    }

    override fun onLoadSuccess(request: LoadRequest?, result: LoadSuccess?) {
        // Success and error both hide the preview's progress bar, so the spinner disappears
        // whichever way the load ends; onLoadStart leaves it untouched.
        val progress: View = (delegate as PreviewHolder).binding.progress as ProgressBar
        progress.visibility = View.GONE
    }

    override fun getContentInfo(): ContentInfo = delegate as ContentInfo

    override fun toggleUndo() {
        val activity = delegate as RemoveObjectActivity
        // Mask-drawing history has priority: the view model's undo manager is consulted only when
        // the mask's undo stack is empty.
        if (!activity.getBinding().maskView.history.undoStack.isEmpty()) {
            val history = activity.getBinding().maskView.history
            val undoStack = history.undoStack
            // Repeats the emptiness check on the freshly fetched stack before popping, which would
            // otherwise throw on an empty ArrayDeque-style stack.
            if (!undoStack.isEmpty()) {
                val step = undoStack.pop() as DrawStep
                // Moving the popped step onto the redo stack is what lets toggleRedo restore it
                // later.
                history.redoStack.add(step)
                val listener = history.listener
                if (listener != null) {
                    // The listener receives the snapshot of the step just undone; with no listener
                    // registered the stacks still change but nothing is redrawn.
                    listener.onStepChanged(step.snapshot)
                }
            }
        } else if (activity.getViewModel().undoManager.canUndo()) {
            val viewModel = activity.getViewModel()
            val sessionId = viewModel.getSessionId()
            val imageId = viewModel.getImageId()
            Bundle()
            val bundle = Bundle()
            bundle.putString("session_id", sessionId)
            bundle.putString("image_id", imageId)
            // The event is logged with session and image ids before the undo job starts, and it is
            // logged even if canUndo turns false by the check below.
            Analytics.instance().a.zzy("REMOVE_OBJECT_CLICK_UNDO", bundle)
            if (viewModel.undoManager.canUndo()) {
                val job = viewModel.undoJob
                if (job != null) {
                    // Cancelling the earlier job first means at most one undo coroutine stays
                    // recorded in undoJob at a time.
                    job.cancel(null)
                }
                viewModel.undoJob = Launcher.launchJob(g1_2.i(viewModel), null, null, UndoCoroutine(viewModel, null), 3)
            }
        }
    }

    override fun visitPackageFragment(descriptor: PackageFragmentDeclaration?, data: Any?): Any? = null

    override fun setVisibility(visibility: DeclarationVisibility): FunctionCopyBuilder<FunctionDeclaration> = this

    /**
     * Builds a diff operation with position then count and the mode value 0, and runs it while
     * holding the target's monitor so concurrent updates to the same target are serialized.
     */
    override fun F(position: Int, count: Int, payload: Any?) {
        val target = delegate as DiffTarget
        val operation = DiffOperation(target, position, count, 0)
        synchronized(target) {
            operation.invoke()
        }
    }

    override fun setModality(modality: Int): FunctionCopyBuilder<FunctionDeclaration> = this

    override fun visitPackageView(descriptor: PackageViewDeclaration?, data: Any?): Any? = null

    override fun getClip(): ClipData = ContentInfoCalls.clip(delegate as ContentInfo)

    override fun setOwner(owner: DeclarationOwner): FunctionCopyBuilder<FunctionDeclaration> = this

    /**
     * Same pattern as F but with mode value 2, again taking position before count and locking on
     * the target.
     */
    override fun K(position: Int, count: Int) {
        val target = delegate as DiffTarget
        val operation = DiffOperation(target, position, count, 2)
        synchronized(target) {
            operation.invoke()
        }
    }

    override fun onDismiss() {
    }

    override fun visitValueParameter(descriptor: ValueParameterDeclaration?, data: Any?): Any? = null

    override fun visitClass(descriptor: ClassDeclaration?, data: Any?): Any? = null

    override fun markHidden(): FunctionCopyBuilder<FunctionDeclaration> = this

    /**
     * Copies the left, top and right insets into the holder and refreshes it; the bottom inset is
     * not copied, and the insets are returned unchanged so other listeners still see them.
     */
    override fun setupSideSheet(view: View?, insets: InsetsCompat): InsetsCompat {
        val left = insets.insetLeft()
        val holder = delegate as InsetsHolder
        holder.left = left
        holder.top = insets.insetTop()
        holder.right = insets.insetRight()
        holder.update()
        return insets
    }

    override fun preserveSource(): FunctionCopyBuilder<FunctionDeclaration> = this

    /**
     * Logs the revert click unconditionally; the confirm popup and its own launch event follow
     * only when there is something to undo.
     */
    override fun onRevert(): Boolean {
        val activity = delegate as RemoveObjectActivity
        val sessionId = activity.getSessionId()
        Bundle()
        val bundle = Bundle()
        bundle.putString("session_id", sessionId)
        Analytics.instance().a.zzy("REMOVE_OBJECT_CLICK_REVERT", bundle)
        if (activity.getViewModel().undoManager.canUndo()) {
            val popupSessionId = activity.getSessionId()
            Bundle()
            val popupBundle = Bundle()
            popupBundle.putString("session_id", popupSessionId)
            Analytics.instance().a.zzy("POPUP_REVERT_LAUNCH", popupBundle)
            val title = activity.getString(R.string.popup_revert_title)
            val body = activity.getString(R.string.popup_revert_body)
            val button = activity.getString(R.string.popup_revert_button)
            // The two RemoveObjectAction instances, built with values 3 and 4, become the popup's
            // button handlers.
            Popups.showConfirm(activity, title, body, button, RemoveObjectAction(activity, 3), RemoveObjectAction(activity, 4), 4)
        }
        // Returns canUndo read again after the popup call, so the result reports whether undo was
        // available rather than what the user chose.
        return activity.getViewModel().undoManager.canUndo()
    }

    // Maps keyboard shortcuts to command ids; anything unmatched goes to the default mapping.
    override fun onKeyShortcut(keyEvent: KeyEvent): Int {
        val shiftPressed = keyEvent.isShiftPressed
        var command = 0
        // Branches are tried in fixed priority: Ctrl+Shift, then Ctrl, then Shift, then Alt. For
        // example Ctrl+Alt+Backspace enters the Ctrl branch and yields 22, never the Alt branch's
        // 24.
        if (shiftPressed && keyEvent.isCtrlPressed) {
            val key = KeyCodes.toKey(keyEvent.keyCode)
            if (KeyValues.matches(key, Keys.directionLeft)) {
                command = 35
            } else if (KeyValues.matches(key, Keys.directionRight)) {
                command = 36
            } else if (KeyValues.matches(key, Keys.directionUp)) {
                command = 38
            } else if (KeyValues.matches(key, Keys.directionDown)) {
                command = 37
            }
        } else if (keyEvent.isCtrlPressed) {
            val key = KeyCodes.toKey(keyEvent.keyCode)
            if (KeyValues.matches(key, Keys.directionLeft)) {
                command = 4
            } else if (KeyValues.matches(key, Keys.directionRight)) {
                command = 3
            } else if (KeyValues.matches(key, Keys.directionUp)) {
                command = 6
            } else if (KeyValues.matches(key, Keys.directionDown)) {
                command = 5
            } else if (KeyValues.matches(key, Keys.backslash)) {
                command = 20
            } else if (KeyValues.matches(key, Keys.delete)) {
                command = 23
            } else if (KeyValues.matches(key, Keys.backspace)) {
                command = 22
            } else if (KeyValues.matches(key, Keys.letterH)) {
                command = 43
            }
        } else if (keyEvent.isShiftPressed) {
            // With Shift alone only Home and End are mapped; Shift with an arrow key leaves
            // command at 0 and falls through to the default mapper.
            val key = KeyCodes.toKey(keyEvent.keyCode)
            if (KeyValues.matches(key, Keys.moveHome)) {
                command = 41
            } else if (KeyValues.matches(key, Keys.moveEnd)) {
                command = 42
            }
        } else if (keyEvent.isAltPressed) {
            val key = KeyCodes.toKey(keyEvent.keyCode)
            if (KeyValues.matches(key, Keys.backspace)) {
                command = 24
            } else if (KeyValues.matches(key, Keys.delete)) {
                command = 25
            }
        }
        // Zero marks no match, so a shortcut mapped to command 0 could never be returned by this
        // method.
        return if (command == 0) (delegate as DefaultKeyShortcutMapper).onKeyShortcut(keyEvent) else command
    }

    /**
     * Constructors, getters and setters are all routed through visitFunction, so each of them also
     * becomes a ReflectFunction over the same container.
     */
    override fun visitConstructor(descriptor: ConstructorDeclaration?, data: Any?): Any? =
        visitFunction(descriptor, data)

    override fun toggleRedo() {
        val activity = delegate as RemoveObjectActivity
        // Redo gives the view model's redo steps priority, which is the reverse of toggleUndo's
        // order; the mask history is used only when the manager has no redo steps.
        if (!activity.getViewModel().undoManager.redoSteps.isEmpty()) {
            val viewModel = activity.getViewModel()
            val sessionId = viewModel.getSessionId()
            val imageId = viewModel.getImageId()
            Bundle()
            val bundle = Bundle()
            bundle.putString("session_id", sessionId)
            bundle.putString("image_id", imageId)
            Analytics.instance().a.zzy("REMOVE_OBJECT_CLICK_REDO", bundle)
            if (!viewModel.undoManager.redoSteps.isEmpty()) {
                // Unlike undo, the launched redo job is not stored, so an earlier redo coroutine
                // is not cancelled before a new one starts.
                Launcher.launchJob(g1_2.i(viewModel), null, null, RedoCoroutine(viewModel, null), 3)
            }
            // Returning here keeps a single click from also redoing a mask drawing step.
            return
        }
        if (!activity.getBinding().maskView.history.redoStack.isEmpty()) {
            val history = activity.getBinding().maskView.history
            val redoStack = history.redoStack
            if (!redoStack.isEmpty()) {
                val step = redoStack.pop() as DrawStep
                // Mirrors toggleUndo: the popped step goes back onto the undo stack and the
                // listener is sent its snapshot.
                history.undoStack.add(step)
                val listener = history.listener
                if (listener != null) {
                    listener.onStepChanged(step.snapshot)
                }
            }
        }
    }

    override fun getSourceFlags(): Int = ContentInfoCalls.sourceFlags(delegate as ContentInfo)

    override fun dropOriginal(): FunctionCopyBuilder<FunctionDeclaration> = this

    /**
     * Takes m minus l minus n from the side sheet behavior and clamps at zero; e.g. m = 100, l =
     * 20, n = 30 gives 50, while l = 80 would give -10 and return 0.
     */
    fun computeSheetInset(): Int {
        val behavior = delegate as SideSheetBehavior<*>
        return max(0, behavior.m - behavior.l - behavior.n)
    }

    /**
     * runInTransaction returns whatever the supplied callable returns; that result must be a
     * Number or the cast throws, and it is truncated to Int.
     */
    fun insertInTransaction(taskResult: Int): Int {
        return ((delegate as WorkDatabase).runInTransaction(
            com.airbnb.lottie.g_2(this, taskResult, 1)
        ) as Number).toInt()
    }

    /**
     * Ad-network initialization success and failure (onError below) are both forwarded to the
     * stored mediation callback.
     */
    override fun onInitSucceeded() {
        (delegate as InitializationCompleteCallback).onInitializationSucceeded()
    }

    /**
     * Pushes the new adjustment list into the editor for the menu's current layer, marking the
     * change as coming from the adjust menu.
     */
    fun applyAdjusts(menu: LayerMenu, newAdjusts: List<Any?>) =
        (delegate as LayerEditorActivity).updateLayer(
            layerId = menu.getLayerId(),
            newAdjusts = newAdjusts,
            editingMenu = EditingMenu.ADJUST
        )

    /**
     * Every copy-builder setter ignores its argument and returns this, so build always yields the
     * same stored ErrorFunction whatever options were chained.
     */
    override fun setName(name: DeclarationName): FunctionCopyBuilder<FunctionDeclaration> = this

    override fun build(): FunctionDeclaration = delegate as ErrorFunction

    override fun getSourceId(): Int = ContentInfoCalls.sourceId(delegate as ContentInfo)

    /**
     * The converted value is wrapped with Optional.ofNullable, so a null result from the inner
     * converter becomes an empty Optional instead of null.
     */
    override fun convert(value: Any?): Any? =
        Optional.ofNullable((delegate as BodyConverter<Any?, Any?>).convert(value as ResponsePayload?))

    /**
     * Mode 1 operation; unlike F and K, count is passed to DiffOperation before position.
     */
    override fun d(position: Int, count: Int) {
        val target = delegate as DiffTarget
        val operation = DiffOperation(target, count, position, 1)
        synchronized(target) {
            operation.invoke()
        }
    }

    /**
     * Mode 3 operation, also passing count before position and locking on the target like the
     * other diff callbacks.
     */
    override fun e(position: Int, count: Int) {
        val target = delegate as DiffTarget
        val operation = DiffOperation(target, count, position, 3)
        synchronized(target) {
            operation.invoke()
        }
    }

    override fun setValueParameters(parameters: List<*>?): FunctionCopyBuilder<FunctionDeclaration> = this

    override fun visitGetter(descriptor: GetterDeclaration?, data: Any?): Any? = visitFunction(descriptor, data)

    override fun setReturnType(type: TypeReference): FunctionCopyBuilder<FunctionDeclaration> = this

    override fun setAdditionalAnnotations(additionalAnnotations: AnnotationSet): FunctionCopyBuilder<FunctionDeclaration> =
        this

    override fun onLoadStart(request: LoadRequest?) {
    }

    override fun setKind(kind: Int): FunctionCopyBuilder<FunctionDeclaration> = this

    override fun visitModule(descriptor: ModuleDeclaration?, data: Any?): Any? = null

    override fun onLoadError(request: LoadRequest?, result: LoadFailure?) {
        val progress: View = (delegate as PreviewHolder).binding.progress as ProgressBar
        progress.visibility = View.GONE
    }

    override fun visitTypeParameter(descriptor: TypeParameterDeclaration?, data: Any?): Any? = null

    /**
     * Counts dispatch and extension receivers, 0 to 2, and picks the reflection class by that
     * count and by mutability; e.g. a var with only a dispatch receiver gives count 1 and a
     * ReflectMutableProperty1.
     */
    override fun visitProperty(descriptor: PropertyDeclaration, data: Any?): Any? {
        val receiverCount = (if (descriptor.dispatchReceiver != null) 1 else 0) +
            (if (descriptor.extensionReceiver != null) 1 else 0)
        val isVar = descriptor.isVar
        val container = delegate as ReflectContainer
        if (isVar) {
            if (receiverCount == 0) {
                return ReflectMutableProperty0(container, descriptor)
            }
            if (receiverCount == 1) {
                return ReflectMutableProperty1(container, descriptor)
            }
            if (receiverCount == 2) {
                return ReflectMutableProperty2(container, descriptor)
            }
        } else {
            if (receiverCount == 0) {
                return ReflectProperty0(container, descriptor)
            }
            if (receiverCount == 1) {
                return ReflectProperty1(container, descriptor)
            }
            if (receiverCount == 2) {
                return ReflectProperty2(container, descriptor)
            }
        }
        throw ReflectionError("Unsupported property: " + descriptor)
    }

    /**
     * Records the loaded ad in its store's loadedAds under the placement's key, so later lookups
     * by that key find this ad.
     */
    override fun onAdLoaded() {
        val pending = delegate as PendingAd
        (pending.store as AdStore).loadedAds.put((pending.placement as AdPlacement).key, pending.ad as LoadedAd)
    }

    override fun onComplete(view: MediaView?) {
        // Video completion is forwarded only when the native ad already has a mediation callback;
        // otherwise the event is dropped.
        val callback: MediationNativeAdCallback? = (delegate as FacebookNativeAd).adCallback
        if (callback != null) {
            callback.onVideoComplete()
        }
    }

    override fun onEnterFullscreen(view: MediaView?) {
    }

    override fun onExitFullscreen(view: MediaView?) {
    }

    override fun onFullscreenBackground(view: MediaView?) {
    }

    override fun onFullscreenForeground(view: MediaView?) {
    }

    override fun onPause(view: MediaView?) {
    }

    override fun onPlay(view: MediaView?) {
    }

    /**
     * The delegate must be a one-argument function; the task result is handed to it and its return
     * value is discarded.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        (delegate as (Any?) -> Any?).invoke(result)
    }

    override fun onVolumeChange(view: MediaView?, volume: Float) {
    }

    override fun visitTypeAlias(descriptor: TypeAliasDeclaration?, data: Any?): Any? = null

    override fun hideFromResolution(): FunctionCopyBuilder<FunctionDeclaration> = this

    override fun setDispatchReceiver(receiver: ReceiverParameterDeclaration?): FunctionCopyBuilder<FunctionDeclaration> =
        this

    override fun markSignatureChanged(): FunctionCopyBuilder<FunctionDeclaration> = this

    override fun visitReceiverParameter(descriptor: ReceiverParameterDeclaration?, data: Any?): Any? = null

    /**
     * On failure the task's exception is required to be non-null (checkNotNull throws otherwise)
     * and the literal "NO_RECAPTCHA" is passed to j0 in place of a result; on success the task
     * result, cast to a String, is passed instead.
     */
    override fun then(task: Task<Any?>): Any? {
        val successful = task.isSuccessful
        val verifier = delegate as kotlin.jvm.internal.l_2
        val next = if (!successful) {
            Preconditions.checkNotNull(task.exception).message
            verifier.j0("NO_RECAPTCHA")
        } else {
            verifier.j0(task.result as String?)
        }
        return next
    }

    /**
     * Only tag 5, the ContentInfo wrapper, gets a custom description; all other roles use the
     * default object string.
     */
    override fun toString(): String = when (tag) {
        5 -> "ContentInfoCompat{" + (delegate as ContentInfo) + "}"
        else -> super.toString()
    }

    override fun visitSetter(descriptor: SetterDeclaration?, data: Any?): Any? = visitFunction(descriptor, data)

    /**
     * The back click is logged first, then the activity's normal back handling runs.
     */
    override fun onBackPressedTracked() {
        val activity = delegate as RemoveObjectActivity
        val sessionId = activity.getSessionId()
        Bundle()
        val bundle = Bundle()
        bundle.putString("session_id", sessionId)
        Analytics.instance().a.zzy("REMOVE_OBJECT_CLICK_BACK", bundle)
        activity.onBackPressed()
    }

    override fun keepOverrides(): FunctionCopyBuilder<FunctionDeclaration> = this

    override fun substituteTypesOnly(): FunctionCopyBuilder<FunctionDeclaration> = this

    /**
     * Wraps the declaration with the stored container; a null descriptor is passed through to
     * ReflectFunction as is.
     */
    override fun visitFunction(descriptor: FunctionDeclaration?, data: Any?): Any? =
        ReflectFunction(delegate as ReflectContainer, descriptor)

    /**
     * The failure reason sent to the mediation callback is the AdError's toString text.
     */
    override fun onError(error: AdError) {
        (delegate as InitializationCompleteCallback).onInitializationFailed(error.toString())
    }

    companion object {
        @JvmStatic
        fun obtainCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int, hierarchical: Boolean): TaggedDelegate =
            TaggedDelegate(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode), 10)
    }
}
