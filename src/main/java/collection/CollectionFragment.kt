package collection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ixvelio.app.remove.R

/** The background collection page of the replace-background sheet; no collection is served, so it shows none. */
class CollectionFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.insert_layer_empty_page, container, false)
}
