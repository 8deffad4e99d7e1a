package premium

import ixvelio.app.remove.data.PremiumPlan

/**
 * Orders the remote plan list by each entry's order.
 */
class PlanComparator : Comparator<PremiumPlan> {
    override fun compare(first: PremiumPlan, second: PremiumPlan): Int = first.order.compareTo(second.order)
}
