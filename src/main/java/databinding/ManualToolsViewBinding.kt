package databinding

import android.view.View

/** Views of R.layout.manual_tools_view that ManualToolsView binds. */
class ManualToolsViewBinding(
    @JvmField val root: View,
    @JvmField val brushGroup: View,
    @JvmField val brushMinus: View,
    @JvmField val brushPlus: View,
    @JvmField val lassoGroup: View,
    @JvmField val lassoMinus: View,
    @JvmField val lassoPlus: View,
    @JvmField val slider: View,
    @JvmField val tabLayout: View
)
