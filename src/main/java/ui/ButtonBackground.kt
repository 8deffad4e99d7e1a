package ui

import android.os.Bundle
import android.view.View
import clicks.setOnSingleClickListener

/** Runs [onClick] on the view's clicks (one per 500 ms); its event bundle is for analytics. */
fun buttonBackground(view: View, onClick: () -> Bundle) {
    view.setOnSingleClickListener { onClick() }
}
