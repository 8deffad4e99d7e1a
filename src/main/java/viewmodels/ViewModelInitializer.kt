package viewmodels

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dialog.CustomSizeViewModel

/** A screen's view model, made on first use (kind 1: the custom size dialog's, from its arguments). */
class ViewModelInitializer(private val fragment: Fragment, private val kind: Int) : () -> CustomSizeViewModel {
    override fun invoke(): CustomSizeViewModel = ViewModelProvider(fragment)[CustomSizeViewModel::class.java]
}
