/*
 * Keeps the generic type List<PremiumPlan> as a Gson TypeToken, so parsing does not lose it to
 * erasure.
 */
package app.config2

import com.google.gson.reflect.TypeToken
import ixvelio.app.remove.data.PremiumPlan

internal class PremiumPlanListType : TypeToken<List<PremiumPlan>>()
