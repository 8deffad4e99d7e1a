/*
 * Tests PremiumPlanActivity. It first runs RemoteConfigManager.initFirebase on the main
 * dispatcher, idling the main looper until it completes. It then opens the screen with source
 * "splash_screen" and waits for the plan list. It checks the product ids in order and the titles
 * and prices shown. Next it taps the node offering a free trial and confirms that the user stays
 * unpaid and the screen stays open. semantics and flatten collect every semantics node of every
 * Compose root in the window.
 */
package ixvelio.app.remove.screen.premium

import ixvelio.app.remove.AppRule
import ixvelio.app.remove.TestKit
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.config2.RemoteConfigManager
import app.premium.PremiumPlanIntents
import app.watermark2.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PremiumPlanActivityTest {

    @get:Rule
    val appRule = AppRule()

    @Test
    fun showsPlansAndAnUnpaidPurchaseEndsCancelled() {
        val app = RuntimeEnvironment.getApplication()
        // The in-app remote config defaults (the plan list), as the splash sets them.
        val init = CoroutineScope(Dispatchers.Main).launch { RemoteConfigManager.initFirebase() }
        while (!init.isCompleted) shadowOf(Looper.getMainLooper()).idle()
        val intent = PremiumPlanIntents.createIntent(app, "splash_screen")
        val activity = Robolectric.buildActivity(PremiumPlanActivity::class.java, intent).setup().get()
        // The plan list fills asynchronously after the screen is set up, so the test polls the
        // view model until it is non-empty.
        TestKit.waitFor { activity.viewModel.uiState.value.listPlanShow.isNotEmpty() }

        val plans = activity.viewModel.uiState.value.listPlanShow
        // The order is asserted as well as the members, so the yearly plan must come first.
        assertEquals(listOf("ixvelio_pro_yearly", "ixvelio_pro_weekly", "ixvelio_pro_lifetime"), plans.map { it.productId() })
        val texts = semantics(activity.window.decorView).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
            .map { it.text }
        // containsAll ignores order and duplicates, so this checks only that each text appears on
        // some node.
        assertTrue(texts.containsAll(listOf("Pro Yearly", "$29.99", "Pro Weekly", "Pro Lifetime", "$49.99")))

        // The yearly plan is picked first; its offer starts with a free trial.
        val buy = semantics(activity.window.decorView).first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Start free trial" } &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        }
        // first throws NoSuchElementException when no clickable node carries the trial text, which
        // fails the test before the click.
        buy.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        // Play's sheet was dismissed: nothing bought, the user stays unpaid and the screen stays.
        assertFalse(AppUtils.isPremiumUser())
        // subscription.value must be non-null at this point, or !! fails the test.
        assertFalse(activity.viewModel.subscription.value!!.isPro)
        assertFalse(activity.isFinishing)
    }

    /**
     * Unlike a first-root search, this collects nodes from every Compose root under the view, in
     * view order.
     */
    private fun semantics(view: View): List<SemanticsNode> = when {
        view is RootForTest -> flatten(view.semanticsOwner.rootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { semantics(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order list: the node itself, followed by each child's subtree in turn.
     */
    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { flatten(it) }
}
