/*
 * Drives the Compose home screen through its semantics tree instead of view ids. Each test builds
 * the activity, idles the main looper so composition settles, finds a clickable node by its
 * visible text, calls that node's OnClick action directly, and then reads the next started intent
 * from the application shadow. findRoot walks the decor view depth-first to the first Compose
 * root, and find walks that root's semantics nodes depth-first to the first node that carries both
 * the text and a click action.
 */
package ixvelio.app.remove.screen.home

import ixvelio.app.remove.AppRule
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.edit.upload.StoragePermissionHelper
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.picker.data.AssetPickerConfig
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import premium.PopupType

@RunWith(RobolectricTestRunner::class)
class HomeComposeActivityTest {

    @get:Rule
    val appRule = AppRule()

    @Test
    fun toolTapOpensThePickerForThatTool() {
        val app = RuntimeEnvironment.getApplication()
        // Every permission that StoragePermissionHelper reports as required is granted before the
        // activity is built, so the tool tap runs with all of them already held.
        shadowOf(app).grantPermissions(*StoragePermissionHelper.requiredPermissions().toTypedArray())
        val home = Robolectric.buildActivity(HomeComposeActivity::class.java, Intent(app, HomeComposeActivity::class.java))
            .setup().get()
        // Lets composition and posted work finish; without this the semantics tree may not hold
        // the tool tiles yet.
        shadowOf(Looper.getMainLooper()).idle()

        val root = findRoot(home.window.decorView)!!
        val tool = find(root.semanticsOwner.rootSemanticsNode, "Remove Object")!!
        // Invoking the semantics OnClick action calls the click lambda directly and skips touch
        // dispatch. The idle afterwards runs whatever the click posted.
        tool.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        // nextStartedActivity takes the start off the application shadow's queue. If nothing was
        // started, it is null and the test fails at component!!.
        val picker = shadowOf(app).nextStartedActivity
        assertEquals("ixvelio.app.remove.screen.picker.ui.AssetPickerActivity", picker.component!!.className)
        // The tool's key travels inside the parcelable "config" extra as its service field.
        assertEquals("remove_object", picker.getParcelableExtra<AssetPickerConfig>("config")!!.service)
    }

    @Test
    fun proOpensThePlansWithoutTheDealWhileNoneIsOn() {
        val app = RuntimeEnvironment.getApplication()
        // This test builds the activity with its default intent and grants no permissions.
        val home = Robolectric.buildActivity(HomeComposeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val pro = find(findRoot(home.window.decorView)!!.semanticsOwner.rootSemanticsNode, home.getString(R.string.premium_plan_label_pro))!!
        // No looper idle follows this click, so the plans start must happen inside the click
        // action itself for the next line to see it.
        pro.config[SemanticsActions.OnClick].action!!.invoke()

        val plans = shadowOf(app).nextStartedActivity
        assertEquals("ixvelio.app.remove.screen.premium.PremiumPlanActivity", plans.component!!.className)
        // The default of -1 makes a missing "screen_mode" extra fail instead of matching ordinal
        // 0.
        assertEquals(PopupType.NORMAL.ordinal, plans.getIntExtra("screen_mode", -1))
    }

    /**
     * Depth-first over the view tree, returning the first RootForTest. It returns null when no
     * Compose root exists, and callers then fail at !!.
     */
    private fun findRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRoot(view.getChildAt(it)) }
        else -> null
    }

    /** The clickable node whose merged texts include text. */
    private fun find(node: SemanticsNode, text: String): SemanticsNode? {
        // orEmpty turns an absent Text property into an empty list, so nodes without text are
        // passed over instead of throwing.
        val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        if (text in texts && node.config.getOrNull(SemanticsActions.OnClick) != null) return node
        // Pre-order search: a node is checked before its children, so an ancestor that has the
        // merged text and a click action wins over its descendants.
        return node.children.firstNotNullOfOrNull { find(it, text) }
    }
}
