package supererase.result

import android.os.Bundle
import androidx.navigation.NavDirections
import ixvelio.app.remove.R

/** From the demo pictures to the locked editor on picture [step]. */
data class StepNavigationAction(val step: Int) : NavDirections {
    override val actionId: Int = R.id.action_imageSelection_to_editor

    override val arguments: Bundle
        get() = Bundle().apply { putInt("kind", step) }
}
