/*
 * Hosts the mask editor. onCreate wires the bars, the touch and compare listeners, then starts
 * load, using the lazily built binding and the injected ApiClient. load reads both bitmaps off the
 * main thread and hands them to the editor view. moveStroke rebuilds the mask from the untouched
 * originalMask by replaying the strokes left on the undo stack.
 */
package ixvelio.app.remove.screen.blurbg.editmask

import app.editor.ActionInvoker
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import androidx.lifecycle.lifecycleScope
import app.actions.CompareTouchListener
import app.config2.ApiClient
import app.editor.BrushMode
import app.editor.core.ActivityHost
import app.fenraro.CollageActionListener
import app.fenraro.CollageToolbarListener
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView
import ixvelio.app.remove.screen.selective.SelectiveActionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

/**
 * Edits the blur-background subject: the picture ("extra_image_uri") is shown through the
 * subject's mask ("extra_mask_uri"); the brush erases from it, a stroke at a time that can be
 * undone and redone; compare shows the whole picture; done returns the edited subject's file
 * under "extra_mask_uri".
 */
class EditMaskActivity : ActivityHost() {

    val binding: EditMaskBinding by lazy(LazyThreadSafetyMode.NONE) {
        EditMaskBinding.inflate(layoutInflater)
    }

    val apiClient: Lazy<ApiClient> = inject()

    /** The mask as it came in; undo and redo replay the strokes on a copy of it. */
    private var originalMask: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.topBar.setSaveButtonVisible(false)
        binding.topBar.onClicksListener = object : CollageActionListener {
            override fun onBackClick() = finish()
            override fun onUndoClick() = moveStroke(fromUndo = true)
            override fun onRedoClick() = moveStroke(fromUndo = false)
        }
        binding.bottomBar.setTitle(getString(R.string.edit_mask_title))
        // Stays off until load has given the view both bitmaps, so done cannot ask an empty editor
        // for a result.
        binding.bottomBar.setButtonDoneEnabled(false)
        binding.bottomBar.callbacks = object : CollageToolbarListener {
            override fun onCloseClicked() = finish()
            override fun onDoneClick() = binding.editorView.requestResult { SelectiveActionHandler(this@EditMaskActivity, 13)(it) }
            override fun onApplyClick() {}
        }
        // Each finished stroke changes what undo and redo can do (ActionInvoker kind 15).
        binding.editorView.setOnTouchListener { view, event ->
            val handled = RemoveBackgroundEditorView.handleTouch(view as RemoveBackgroundEditorView, event)
            if (event.actionMasked == MotionEvent.ACTION_UP) ActionInvoker(this, 15)(view.undoStack, view.redoStack)
            handled
        }
        binding.compareButton.setOnTouchListener(CompareTouchListener(this, 16))
        updateUndoRedoButtons()
        // Runs in lifecycleScope, so reading the files stops if the activity is destroyed.
        lifecycleScope.launch { load() }
    }

    private suspend fun load() {
        // A missing extra, or a file that can't be read, closes the screen; return finish() ends
        // load right after finishing.
        val imageUri: Uri = intent.getParcelableExtra("extra_image_uri") ?: return finish()
        val maskUri: Uri = intent.getParcelableExtra("extra_mask_uri") ?: return finish()
        val (image, mask) = withContext(Dispatchers.IO) {
            imageUri.path?.let { apiClient.value.readBitmap(it) } to maskUri.path?.let { apiClient.value.readBitmap(it) }
        }
        if (image == null || mask == null) return finish()
        // Kept as the base that every undo and redo rebuilds from.
        originalMask = mask
        binding.editorView.setInitialImageBitmap(image)
        binding.editorView.setMaskBitmap(mask)
        binding.bottomBar.setButtonDoneEnabled(true)
    }

    /** Moves the last stroke between the undo and redo stacks and redraws the mask without it. */
    private fun moveStroke(fromUndo: Boolean) {
        val view = binding.editorView
        val from = if (fromUndo) view.undoStack else view.redoStack
        val to = if (fromUndo) view.redoStack else view.undoStack
        if (from.isEmpty()) return
        to.push(from.pop())
        // A fresh mutable copy is made each time, so a replay never builds on an earlier result.
        // With no original, the stroke has still moved, but nothing is redrawn and the buttons are
        // not updated.
        val mask = originalMask?.copy(Bitmap.Config.ARGB_8888, true) ?: return
        val canvas = Canvas(mask)
        // Replays the strokes still on the undo stack. With strokes A, B and C, undo moves C to
        // redo and draws A and B; redo moves C back and draws all three.
        view.undoStack.forEach { action ->
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = action.brushSize
                strokeCap = Paint.Cap.ROUND
                // Non-erase strokes add opaque white to the mask. Erase strokes use CLEAR, which
                // makes their pixels fully transparent.
                color = 0xFFFFFFFF.toInt()
                if (action.brushMode == BrushMode.ERASE) xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            }
            action.paths.forEach { canvas.drawPath(it, paint) }
        }
        view.setMaskBitmap(mask)
        updateUndoRedoButtons()
    }

    /**
     * Each button is enabled only while its stack holds a stroke.
     */
    fun updateUndoRedoButtons() {
        binding.topBar.setUndoButtonEnabled(binding.editorView.undoStack.isNotEmpty())
        binding.topBar.setRedoButtonEnabled(binding.editorView.redoStack.isNotEmpty())
    }
}
