package androidx.viewpager2.widget

import app.viewmodel.InsertLayerBottomSheetFragment

/**
 * Page changes, by [kind]: 1 is the insert-layer sheet, whose tab strip, titles, back button and
 * view model follow the page shown.
 */
class b_2(private val owner: Any, private val kind: Int) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        if (kind == 1) {
            val sheet = owner as InsertLayerBottomSheetFragment
            val tab = sheet.getTabs()[position]
            sheet.tabController.setSelectedItem(tab)
            sheet.viewModel.currentTab.value = tab
            sheet.updateTitles()
            sheet.updateStockBadge(sheet.viewModel.backVisible.value)
        }
    }
}
