/*
 * Shows a bottom sheet with two buttons, select_more_photo and update_permission, each handled by
 * UpdatePermissionClickListener. onCreateView inflates the layout, checks that both views exist
 * and stores them in a binding. onViewCreated then reads that binding to attach the listeners.
 */
package app.edit.upload

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.settings.UpdatePermissionBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseSheetDialog
import ixvelio.app.remove.R

class UpdatePermissionSheet : BaseSheetDialog() {
    private var binding: UpdatePermissionBinding? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val inflate =
            inflater.inflate(R.layout.bottom_sheet_update_permission, container, false)
        // i holds the ID being checked, so the exception below names the first missing view; with
        // select_more_photo present and update_permission absent, it names update_permission.
        var i = R.id.select_more_photo
        val selectMorePhoto = inflate.findViewById<View>(i)
        if (selectMorePhoto != null) {
            i = R.id.update_permission
            val updatePermission = inflate.findViewById<View>(i)

            if (updatePermission != null) {
                return (inflate as LinearLayout).apply {
                    this@UpdatePermissionSheet.binding =
                        UpdatePermissionBinding(
                            inflate, selectMorePhoto as TextView, updatePermission as TextView
                        )
                }

            }
        }

        val resourceName = inflate.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: " + resourceName)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireNotNull(this.binding)
        // Both buttons share one listener class, told apart by the second argument, 0 or 1.
        binding.selectMorePhoto.setOnClickListener(UpdatePermissionClickListener(this, 0))
        val binding2 = requireNotNull(this.binding)
        binding2.updatePermission.setOnClickListener(UpdatePermissionClickListener(this, 1))
    }
}
