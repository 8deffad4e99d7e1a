/*
 * Collects the view model's screen state and draws a close button, a title, one row per plan in
 * listPlanShow and a buy button. The picked plan lives in local state keyed on defaultPlan: it
 * starts at the default and resets whenever the default changes. Tapping a row changes only that
 * local pick, not the view model. Buying hands the picked plan to ActionInvoker kind 16, and the
 * button label follows the plan's kind.
 */
package paywall

import android.content.Intent
import app.editor.ActionInvoker
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.billing.SubscriptionProduct
import app.editor.core.ActivityHost
import ixvelio.app.remove.R
import premium.PremiumPlanViewModel

/**
 * The premium screen: the plans Play Billing sells (the default plan picked first), a buy button
 * for the picked plan and a close button.
 */
@Composable
fun PremiumPlanScreen(viewModel: PremiumPlanViewModel) {
    val uiState by viewModel.uiState.collectAsState()
    // The screen must be hosted by an ActivityHost; the cast throws otherwise.
    val activity = LocalContext.current as ActivityHost
    // Because remember is keyed on defaultPlan, a default that arrives or changes after the plans
    // load replaces any earlier tap.
    var selected by remember(uiState.defaultPlan) { mutableStateOf(uiState.defaultPlan) }

    Box(Modifier.fillMaxSize().background(Color.White).systemBarsPadding()) {
        Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            IconButton(onClick = {
                // Not pro: home opens first when the intent asked for it, then the screen closes.
                if (activity.intent.getBooleanExtra("should_open_home_screen_after_close", false)) {
                    // The home activity is named by a string, so the class is resolved only when
                    // startActivity runs.
                    activity.startActivity(
                        Intent().setClassName(activity, "ixvelio.app.remove.screen.home.HomeComposeActivity")
                    )
                }
                activity.onClose()
            }) {
                Icon(painterResource(R.drawable.ic_close), stringResource(R.string.premium_plan_close))
            }
            Text(stringResource(R.string.popup_premium_plan_title), fontSize = 24.sp, fontWeight = FontWeight.Bold)
            // A row is outlined when it equals the current pick; tapping it makes it the pick.
            uiState.listPlanShow.forEach { plan ->
                PlanItem(plan, plan == selected) { selected = plan }
            }
            // A delegated var can't be smart-cast, so the pick is read once into a local; the
            // click, the enabled flag and the label then all see the same plan.
            val plan = selected
            // The click passes the plan and false to ActionInvoker kind 16; with no plan picked,
            // the button is disabled.
            Button(
                onClick = { if (plan != null) ActionInvoker(activity, 16)(plan, false) },
                enabled = plan != null,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    stringResource(
                        when {
                            // Lifetime is checked before trial, so a plan that reports both gets
                            // the purchase label.
                            plan?.isLifetime() == true -> R.string.premium_plan_purchase_button
                            plan?.isTrial() == true -> R.string.premium_plan_subscribe_button_with_trial
                            else -> R.string.premium_plan_subscribe_button
                        }
                    )
                )
            }
        }
    }
}

/** One plan: its name and price, outlined when picked. */
@Composable
private fun PlanItem(plan: SubscriptionProduct, isSelected: Boolean, onClick: () -> Unit) {
    // The picked row gets a 2 dp blue outline and the others a 1 dp light grey one. Padding comes
    // after clickable, so the whole padded row takes taps.
    Row(
        Modifier.fillMaxWidth()
            .border(if (isSelected) 2.dp else 1.dp, if (isSelected) Color(0xFF3D5AFE) else Color.LightGray, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // A plan without product details shows an empty name.
        Text(plan.productDetails?.name.orEmpty(), fontWeight = FontWeight.Medium)
        Text(plan.price())
    }
}
