/*
 * Orders items by their position in a reference list, in one of two modes that kind selects. Kind
 * 0 compares billing ProductDetails by the index of the PremiumPlan in order that has the same
 * product id. Any other kind compares BillingPlan order keys by their index in order.
 */
package app.config2

import app.config.BillingPlan
import java.util.Comparator
import ixvelio.app.remove.data.PremiumPlan

class SortComparator(
    private val order: List<Any>,
    private val kind: Int,
) : Comparator<Any?> {
    /**
     * Both arguments are cast to the type of the chosen mode, so an item of any other type throws
     * ClassCastException.
     */
    override fun compare(first: Any?, second: Any?): Int = when (kind) {
        0 -> {
            // Product details are ordered by the position of their product id among the plans
            val firstDetails = first as com.android.billingclient.api.ProductDetails
            // indexOfFirst returns -1 when no plan matches, so unmatched products sort before
            // matched ones. For example, indexes -1 and 2 compare as less.
            val firstIndex = order.indexOfFirst { (it as PremiumPlan).productId == firstDetails.productId }
            val secondDetails = second as com.android.billingclient.api.ProductDetails
            compareValues(
                firstIndex,
                order.indexOfFirst { (it as PremiumPlan).productId == secondDetails.productId },
            )
        }

        else -> compareValues(
            order.indexOf((first as BillingPlan).orderKey()),
            order.indexOf((second as BillingPlan).orderKey()),
        )
    }
}
