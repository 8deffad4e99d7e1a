/*
 * Reacts to each AnalyzeResult from the assistant analysis by updating the editor view model's
 * tool-group UI state and then logging an analytics event. A success merges the new suggestions
 * into the current list and, when no tool group is selected yet, may auto-select the first
 * suggestion that has a confident tool. A done result replaces the list and records whether it
 * came back empty, and a failure changes only a few fields. Each state write is a compareAndSet
 * retry loop, so every write is applied to the value read just before it and repeats if another
 * writer changed the flow in between.
 */
package app.binding;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import alledor.AnalyzeDone;
import alledor.AnalyzeFailed;
import alledor.AnalyzeResult;
import alledor.AnalyzeSuccess;

import analytics.AnalyticsHolder;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import ixvelio.app.remove.data.AiSuggestionConfig;

import app.assistant.SuggestedTool;
import app.assistant.SuggestionItem;

import app.watermark2.AppUtils;

public final class AssistEventHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the AnalyzeResult handed to create; invokeSuspend reads it back as the value to
     * handle.
     */
    public Object L$0;
    public final EditorViewModel this$0;

    public AssistEventHandler(EditorViewModel editorViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = editorViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance per result gives each run its own L$0, so concurrent results never
        // share the field.
        AssistEventHandler assistEventHandler = new AssistEventHandler(this.this$0, continuation);
        assistEventHandler.L$0 = obj;
        return assistEventHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body never suspends, so invoke runs it to completion here, ignores its return value
        // and always yields Unit.
        AssistEventHandler assistEventHandler = (AssistEventHandler) create((AnalyzeResult) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        assistEventHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failed Result; a normal start passes Unit
        // and continues.
        ResultKt.throwOnFailure(obj);
        AnalyzeResult analyzeResult = (AnalyzeResult) this.L$0;
        boolean z = analyzeResult instanceof AnalyzeSuccess;
        EditorViewModel editorViewModel = this.this$0;
        MutableStateFlow mutableStateFlow = editorViewModel.getToolGroupState();
        if (z) {
            StateFlow toolGroupFlow = editorViewModel.getToolGroupFlow();
            List list = ((AssistUiState) toolGroupFlow.getValue()).suggestions;
            // A null suggestion list counts as empty, so the union below always has a collection
            // to merge.
            Collection collection = (Collection) (list == null ? CollectionsKt.emptyList() : list);
            AnalyzeSuccess analyzeSuccess = (AnalyzeSuccess) analyzeResult;
            // union keeps encounter order with new items first, then current ones not already
            // present, and drops duplicates by equals; e.g. new [A, B] with current [B, C] gives
            // [A, B, C]. The merged list is built once, so a retry of the loop below writes the
            // same list.
            List list3 = CollectionsKt.toList(CollectionsKt.union((Iterable) analyzeSuccess.items, collection));
            // Read one bit per argument, 85 is 1+4+16+64, so the first, third, fifth and seventh
            // arguments are ignored while the merged list, the null fourth argument and the true
            // sixth flag are written.
            Object value;
            // The trailing mask marks which fields keep their current value.
            while (!mutableStateFlow.compareAndSet(value = mutableStateFlow.getValue(), AssistUiState.copy((AssistUiState) value, null, list3, null, null, null, true, false, 85))) {
            }
            // Auto-selection is attempted only while no tool group is selected, so an existing
            // selection is never replaced here.
            if (((AssistUiState) toolGroupFlow.getValue()).getSelectedToolGroup() == null) {
                List list2 = analyzeSuccess.items;
                Lazy slotProvider = editorViewModel.getSlotProvider();
                Float threshold = ((AiSuggestionConfig) slotProvider.getValue()).getThreshold();
                // Without a configured threshold only tools scoring at least 1.0 qualify.
                float floatValue = threshold != null ? threshold.floatValue() : 1.0f;
                boolean unboxBoolean = AppUtils.INSTANCE.unboxBoolean(((AiSuggestionConfig) slotProvider.getValue()).getAutoOpenTool());
                SuggestionItem suggestionItem = null;
                // Finds the first item, in result order, that has any tool with a non-null score
                // at or above the threshold; e.g. with threshold 0.7, item A with [0.5] is skipped
                // and item B with [null, 0.8] is chosen.
                Iterator it = list2.iterator();
                while (true) {
                    if (it.hasNext()) {
                        SuggestionItem next = (SuggestionItem) it.next();
                        List details = next.getTools();
                        // Items with no tools can never match and are passed over.
                        if (!details.isEmpty()) {
                            Iterator it2 = details.iterator();
                            while (true) {
                                if (it2.hasNext()) {
                                    Float score = ((SuggestedTool) it2.next()).getConfidenceScore();
                                if (score != null && score >= floatValue) {
                                        suggestionItem = next;
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                            // Stops the outer scan at the first match so later items cannot
                            // override it.
                            if (suggestionItem != null) {
                                break;
                            }
                        }
                    } else {
                        break;
                    }
                }
                // The matched item is selected only when auto-open is enabled; otherwise the match
                // is discarded.
                if (unboxBoolean && suggestionItem != null) {
                    editorViewModel.selectToolGroup(suggestionItem);
                }
                // The logged name is the first item's text whether or not it matched; an empty
                // result or a null text logs an empty string.
                SuggestionItem suggestionItem2 = (SuggestionItem) CollectionsKt.firstOrNull((List) list2);
                String str = suggestionItem2 != null ? suggestionItem2.getText() : null;
                if (str == null) {
                    str = "";
                }
                Bundle bundleOf = BundleKt.bundleOf(new Pair("item_name", str));
                // This event is logged whenever no group was selected beforehand, even if nothing
                // was auto-selected.
                AnalyticsHolder.getInstance().logEvent("ASSIST_SUGGESTION_SHOW", bundleOf);
            }
        } else if (analyzeResult instanceof AnalyzeDone) {
            Object value2;
            AssistUiState assistUiState2;
            List list4;
            List items;
            // 21 is 1+4+16, so the second, fourth, sixth and seventh arguments are written: the
            // done items, null, false and whether the items are empty.
            do {
                value2 = mutableStateFlow.getValue();
                assistUiState2 = (AssistUiState) value2;
                AnalyzeDone analyzeDone = (AnalyzeDone) analyzeResult;
                // The done items replace the current suggestions instead of being merged, and the
                // copy is rebuilt on each retry.
                list4 = CollectionsKt.toList((Iterable) analyzeDone.items);
                items = analyzeDone.items;
            } while (!mutableStateFlow.compareAndSet(value2, AssistUiState.copy(assistUiState2, null, list4, null, null, null, false, items.isEmpty(), 21)));
            Bundle bundle = new Bundle();
            AnalyticsHolder.getInstance().logEvent("ASSIST_ANALYZE_SUCCEED", bundle);
            // The not-found event is logged in addition to, and after, the success event.
            if (items.isEmpty()) {
                Bundle bundle2 = new Bundle();
                AnalyticsHolder.getInstance().logEvent("ASSIST_SUGGESTION_NOT_FOUND", bundle2);
            }
        } else {
            if (!(analyzeResult instanceof AnalyzeFailed)) {
                // Any AnalyzeResult subtype other than the three handled ones ends the coroutine
                // with this exception.
                throw new NoWhenBranchMatchedException();
            }
            // 23 is 1+2+4+16, so the suggestions stay as they are and only the fourth, sixth and
            // seventh arguments are written: null, false and true.
            Object value3;
            while (!mutableStateFlow.compareAndSet(value3 = mutableStateFlow.getValue(), AssistUiState.copy((AssistUiState) value3, null, null, null, null, null, false, true, 23))) {
            }
            Bundle bundle3 = new Bundle();
            AnalyticsHolder.getInstance().logEvent("ASSIST_ANALYZE_FAILED", bundle3);
        }
        return Unit.INSTANCE;
    }
}
