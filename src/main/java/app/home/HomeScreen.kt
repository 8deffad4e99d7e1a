/*
 * HomeScreen takes the hosting HomeComposeActivity from the composition's context, collects its
 * home state and video tasks, and hands them with the activity's navigation handlers to
 * HomeContent. Tool cards and cells both send clicks through EditorActionInvoker kind 1 with the
 * tool and onServiceClick. The deal's end time is its start plus its duration. LimitedDealButton
 * turns the time left into a seconds counter that it gives to CountdownTimerJob. Deal colours are
 * passed as Compose colour values packed into a Long.
 */
package app.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.binding.EditorActionInvoker
import app.config.ServiceTag
import app.config.SnapService
import videotask.VideoTaskRow
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.EnhanceVideoTask
import ixvelio.app.remove.screen.home.HomeComposeActivity

/** Home as its activity shows it: the activity's view model state and its navigation. */
@Composable
fun HomeScreen() {
    // The cast throws if anything other than HomeComposeActivity hosts this composable.
    val activity = LocalContext.current as HomeComposeActivity
    val state by activity.viewModel.uiState.collectAsState()
    val tasks by activity.taskViewModel.uiFlow.collectAsState()
    HomeContent(
        state = state,
        isPremium = activity.premiumState.value,
        onServiceClick = activity::openService,
        onPremiumClick = activity::openPremium,
        onLimitedDealEnded = activity::onLimitedDealEnded,
        onMenuClick = activity::openSetting,
        tasks = tasks,
    )
}

/**
 * The top bar with the app name and the premium entry, then the first-tier tools as cards, the
 * video enhancer's tasks and the second-tier tools in rows of four. The deal button replaces the PRO button only for a free user
 * while a deal runs.
 */
@Composable
fun HomeContent(
    state: HomeUiState,
    isPremium: Boolean,
    onServiceClick: (String) -> Unit,
    onPremiumClick: () -> Unit,
    onLimitedDealEnded: () -> Unit,
    onMenuClick: () -> Unit,
    tasks: List<EnhanceVideoTask> = emptyList(),
) {
    // For example, a start of 1_000_000 ms and a duration of 3_600_000 ms give an end of 4_600_000
    // ms; with no deal both are 0, so the end is 0.
    val dealEnd = state.dealStartTime + state.dealDurationMillis
    Box(Modifier.fillMaxSize().background(Color(0xFF121216))) {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            Row(
                Modifier.fillMaxWidth().padding(start = 16.dp, end = 4.dp, top = 8.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // TitleContent returns a composable that is invoked at once. The weight gives the
                // title the leftover width and pushes the top-bar content to the end.
                Box(Modifier.weight(1f)) { TitleContent(isPremium, 0)() }
                // The badge colour arrives here already packed by dealBadgeColor.
                TopBarContent(
                    isPremium, state.hasLimitedDeal, onPremiumClick, dealBadgeColor(state.giftBoxBackgroundColor),
                    state.dealStartTime, dealEnd, onLimitedDealEnded, onMenuClick,
                )()
            }
            Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Equal weights share the row between first-tier tools; three tools get a third
                // each, less the 8 dp gaps.
                state.tier1Services.forEach { ToolCard(it, Modifier.weight(1f), onServiceClick) }
            }
            // The video enhancer's tasks, when there are any.
            if (tasks.isNotEmpty()) VideoTaskRow(tasks)
            Spacer(Modifier.size(16.dp))
            // Ten tools give rows of 4, 4 and 2.
            state.tier2Services.chunked(4).forEach { row ->
                Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp)) {
                    row.forEach { ToolCell(it, Modifier.weight(1f), onServiceClick) }
                    // A short row is filled with weighted spacers, so its cells keep a quarter
                    // width and stay left-aligned instead of stretching.
                    repeat(4 - row.size) { Spacer(Modifier.weight(1f)) }
                }
            }
        }
    }
}

@Composable
private fun ToolCard(tool: SnapService, modifier: Modifier, onServiceClick: (String) -> Unit) {
    // Because padding comes after clickable, the whole rounded card, padding included, takes the
    // touch.
    Column(
        modifier.background(Color(0xFF24242C), RoundedCornerShape(12.dp)).clickable { EditorActionInvoker(1, onServiceClick, tool).invoke() }
            .padding(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ToolBadge(tool.tag)
        Icon(painterResource(tool.iconRes), null, Modifier.size(32.dp), tint = Color.White)
        Text(label(tool.shortLabelRes), color = Color.White, fontSize = 12.sp, textAlign = TextAlign.Center)
    }
}

@Composable
private fun ToolCell(tool: SnapService, modifier: Modifier, onServiceClick: (String) -> Unit) {
    Column(modifier.clickable { EditorActionInvoker(1, onServiceClick, tool).invoke() }, horizontalAlignment = Alignment.CenterHorizontally) {
        ToolBadge(tool.tag)
        Icon(painterResource(tool.iconRes), null, Modifier.size(28.dp), tint = Color.White)
        Text(label(tool.shortLabelRes), color = Color.White, fontSize = 11.sp, textAlign = TextAlign.Center)
    }
}

/** Two-line labels are shown on one line, e.g. "Remove\nObject" as "Remove Object". */
@Composable
private fun label(res: Int): String = stringResource(res).replace("\n", " ")

@Composable
private fun ToolBadge(tag: ServiceTag) {
    // The when is an expression, so it must cover every ServiceTag value to compile.
    val text = when (tag) {
        ServiceTag.HOT -> stringResource(R.string.home_badge_hot)
        ServiceTag.NEW -> stringResource(R.string.home_badge_new)
        ServiceTag.NONE -> null
    }
    if (text != null) {
        Text(
            text,
            Modifier.background(Color(0xFFFF4D6D), RoundedCornerShape(6.dp)).padding(horizontal = 4.dp),
            color = Color.White,
            fontSize = 9.sp,
            fontWeight = FontWeight.Bold,
        )
    } else {
        // Without a badge, a 12 dp spacer keeps room above the icon, so cells stay roughly level
        // with badged neighbours.
        Spacer(Modifier.size(12.dp))
    }
}

/** The PRO button: the premium entry of a free user. */
@Composable
fun PremiumGradientButton(onClick: () -> Unit) {
    Box(Modifier.background(Color(0xFF7B4DFF), RoundedCornerShape(20.dp)).clickable(onClick = onClick)) {
        ComposeLambda.proLabel()
    }
}

/**
 * The deal button: counts down the seconds to dealEndMillis and calls onLimitedDealEnded when it
 * reaches zero.
 */
@Composable
fun LimitedDealButton(
    backgroundColor: Long,
    dealStartMillis: Long,
    dealEndMillis: Long,
    onClick: () -> Unit,
    onLimitedDealEnded: () -> Unit,
) {
    // The counter is keyed by start and end, so new deal times reset it. It is computed once from
    // the wall clock and clamped at 0. For example, an end of 4_600_000 ms read at 1_000_500 ms
    // gives 3_599 s.
    val countdown = remember(dealStartMillis, dealEndMillis) {
        mutableLongStateOf(((dealEndMillis - System.currentTimeMillis()) / 1000L).coerceAtLeast(0L))
    }
    // Keyed by the state object, the job restarts only when remember builds a new counter. It runs
    // in the effect's scope and is cancelled when the button leaves composition.
    LaunchedEffect(countdown) { CountdownTimerJob(onLimitedDealEnded, countdown).invoke(this) }
    val seconds = countdown.longValue
    Row(
        Modifier.background(Color(backgroundColor.toULong()), RoundedCornerShape(20.dp)).clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(stringResource(R.string.home_limited_deal), color = Color.White, fontSize = 12.sp)
        // Hours don't wrap at 24: 3_599 s shows 00:59:59 and 90_061 s shows 25:01:01.
        Text(
            "%02d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60),
            Modifier.padding(start = 6.dp),
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

/** The deal's badge color from its "#RRGGBB" config value, or the default purple. */
private fun dealBadgeColor(hex: String?): Long {
    // parseColor throws on null or malformed text, so runCatching falls back to the purple ARGB
    // int. toInt keeps its bits as a negative Int.
    val argb = runCatching { android.graphics.Color.parseColor(hex) }.getOrDefault(0xFF7B4DFF.toInt())
    // Color.value is the packed ULong; toLong keeps its bits, and LimitedDealButton's toULong
    // restores them.
    return Color(argb).value.toLong()
}
