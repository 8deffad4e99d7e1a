package saveresult

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity

/**
 * The video enhancer's listener for its saved-result sheet (EditorActionInvoker kind 14), which
 * posts an empty result as it closes. Nothing in the app tells what the enhancer does then beyond
 * taking the result, so kind 0 only takes it.
 */
class SaveResultListener(val activity: VideoEnhancerActivity, val kind: Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
    }
}
