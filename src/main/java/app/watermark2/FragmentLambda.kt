/*
 * Serves as a one-argument callback whose mode picks the job. Mode 0 expects a View, listens for
 * the "RemoveWaterMarkBottomSheet" result on the fragment's child FragmentManager and shows a
 * RemoveWatermarkBottomSheet there. Any other mode expects a Boolean and shows or hides the
 * fragment's watermark container.
 */
package app.watermark2

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.colorpicker.ColorPickerResultListener
import dialog.ResultHandler
import app.watermark.findWatermarkContainer
import app.dialog2.RemoveWatermarkBottomSheet

class FragmentLambda(
    val mode: Int,
    val fragment: Fragment,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                p1 as View
                val childFragmentManager = fragment.childFragmentManager
                val viewLifecycleOwner = fragment.viewLifecycleOwner
                val resultHandler = ResultHandler(13)
                val bottomSheet: DialogFragment = RemoveWatermarkBottomSheet()
                // Registered before show so the result can't arrive first; the view lifecycle
                // owner removes it once that view is destroyed.
                childFragmentManager.setFragmentResultListener(
                    "RemoveWaterMarkBottomSheet",
                    viewLifecycleOwner,
                    ColorPickerResultListener(1, resultHandler),
                )
                bottomSheet.show(childFragmentManager, null)
            }

            else -> {
                val isVisible = p1 as Boolean
                fragment.findWatermarkContainer()?.visibility =
                    if (isVisible) View.VISIBLE else View.GONE
            }
        }
    }
}
