package ixvelio.app.remove.melvovan.screen.cutout.editor

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.actions.CompareTouchListener
import app.settings.RemoveBackgroundMainEditorBinding

/**
 * The templates' cut-out editor, on the remove-background editor's layout; its compare button shows
 * the original while held (CompareTouchListener kind 7). Only kind-switch classes name it, and
 * nothing in the build starts it yet: it is reachable by its Intent.
 */
class MelvoVanRemoveBackgroundMainEditorActivity : AppCompatActivity() {

    val binding: RemoveBackgroundMainEditorBinding by lazy(LazyThreadSafetyMode.NONE) {
        RemoveBackgroundMainEditorBinding.inflate(layoutInflater, null, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.compareButton.setOnTouchListener(CompareTouchListener(this, 7))
    }
}
