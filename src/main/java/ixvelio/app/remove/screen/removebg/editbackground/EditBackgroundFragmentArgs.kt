package ixvelio.app.remove.screen.removebg.editbackground

import android.os.Bundle
import androidx.navigation.NavArgs

/** The edit-background destination's argument (Navigation Safe Args class, written by hand: no generator runs here). */
data class EditBackgroundFragmentArgs(val editFilePath: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("editFilePath", editFilePath) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditBackgroundFragmentArgs {
            bundle.classLoader = EditBackgroundFragmentArgs::class.java.classLoader
            return EditBackgroundFragmentArgs(requireNotNull(bundle.getString("editFilePath")) { "Required argument \"editFilePath\" is missing" })
        }
    }
}
