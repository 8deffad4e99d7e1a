package base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.editor.core.SubscriptionViewModel

/**
 * Base of the insert-layer sheet's pages: once the view exists, [initBase] sets the page up and
 * [observeViewModels] starts following its view models.
 */
abstract class MessageHost : Fragment() {

    /** The page's own view model. */
    abstract val collectionViewModel: SubscriptionViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBase()
        observeViewModels()
    }

    /** Sets the page up. */
    open fun initBase() {}

    /** Sets the page's views up; called from [initBase]. */
    open fun initViews() {}

    /** Follows the view models. */
    open fun observeViewModels() {}
}
