package drawing

import android.view.ViewTreeObserver

/** A view tree's draw listener, which EditorLayoutListener takes off its view's observer. */
typealias DrawListener = ViewTreeObserver.OnDrawListener
