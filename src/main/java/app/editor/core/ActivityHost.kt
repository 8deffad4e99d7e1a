package app.editor.core

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's screens; the screens' shared members come in with the screens that use them.
 */
abstract class ActivityHost : AppCompatActivity()
