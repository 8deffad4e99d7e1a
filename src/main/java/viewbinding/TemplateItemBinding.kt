package viewbinding

import android.view.View

/**
 * Views of R.layout.home_template_empty_item_view, set one by one after lookup (TemplateItemView);
 * [kind] is the caller's layout tag (0).
 */
class TemplateItemBinding(val kind: Int) {
    var container: View? = null
    var previewContainer: View? = null
    var title: View? = null
    var thumbnail: View? = null
}
