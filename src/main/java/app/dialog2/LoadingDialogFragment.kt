/*
 * Shows a spinner dialog with an optional rotating title, configured through fragment arguments.
 * The "cancelable" argument decides whether back presses close the dialog, and onStart removes
 * background dimming. onViewCreated reads the "dialog_title" string list. With several titles, a
 * coroutine tied to the view lifecycle advances the title every 1.5 seconds until the view is
 * destroyed.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import args.IntentFactory
import app.settings.LoadingDialogBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ixvelio.app.remove.R
import app.watermark2.AppUtils.createSpinAnimation

class LoadingDialogFragment : DialogFragment() {
    companion object {}

    val binding by lazy { LoadingDialogBinding.inflate(layoutInflater) }

    private var dialogTitle by IntentFactory.argument("", "dialog_title")
    private var canDismiss by IntentFactory.argument(false, "cancelable")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.LoadingDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View {
        // Set here from the argument, which defaults to false when it is absent.
        isCancelable = canDismiss
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument or key gives an empty list, which hides the title view.
        val titles = arguments?.getStringArrayList("dialog_title").orEmpty()
        binding.titleView.isVisible = titles.isNotEmpty()
        binding.titleView.text = titles.firstOrNull().orEmpty()
        // Trace with titles [A, B, C]: A becomes B, then C, then stays on C, because the last
        // index maps to titles.last(). If the text matches none of them, indexOf returns -1 and
        // the next title is titles[0]. The loop keeps running after it reaches the last title.
        if(titles.size>1){//multiple title -> change
            viewLifecycleOwner.lifecycleScope.launch{
                while(isActive){
                    delay(1500)
                    val currentTitle = binding.titleView.text.toString()
                    val currentIndex = titles.indexOf(currentTitle)
                    val nextTitle = if(currentIndex < titles.lastIndex){
                        titles[currentIndex + 1]
                    }
                    else{
                        titles.last()
                    }
                    binding.titleView.text = nextTitle

                }
            }
        }
        // The spin animation starts whether or not there is a title.
        binding.spinner.startAnimation(createSpinAnimation())
    }
}
