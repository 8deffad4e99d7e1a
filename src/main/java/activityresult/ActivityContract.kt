package activityresult

import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityOptionsCompat

/**
 * A contract specifying that an activity can be called with an input of type [I]
 * and produce an output of type [O].
 */
abstract class ActivityContract<I, O> {

    /**
     * Create an intent for the given input.
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Convert the result code and returned intent to an output of type [O].
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O?

    open fun createActivityOptions(context: Context, input: I): ActivityOptionsCompat? {
        // By default no launch options are supplied. Subclasses override this to provide them.
        return null
    }
}
