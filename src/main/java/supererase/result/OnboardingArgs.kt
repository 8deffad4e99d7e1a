package supererase.result

import android.os.Bundle
import androidx.navigation.NavArgs

/** The locked editor's argument: which demo picture (0-5). */
data class EditorArgs(val kind: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditorArgs = EditorArgs(bundle.getInt("kind"))
    }
}

/** The result's argument: which demo picture (0-5). */
data class ResultArgs(val kind: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResultArgs = ResultArgs(bundle.getInt("kind"))
    }
}
