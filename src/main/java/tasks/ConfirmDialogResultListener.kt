package tasks

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.backgroundgeneration.BackgroundGenerationActivity
import ixvelio.app.remove.melvovan.screen.backgroundgeneration.handleTemplateBackground
import kotlinx.coroutines.launch

/**
 * A confirm sheet's answer by [kind]; 19: the background generation's "Try now" (true under
 * "data") goes on with [template]'s background.
 */
class ConfirmDialogResultListener(val kind: Int, val owner: Any, val template: Template) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (kind == 19 && result.getBoolean("data")) {
            val activity = owner as BackgroundGenerationActivity
            activity.lifecycleScope.launch { activity.handleTemplateBackground(template) }
        }
    }
}
