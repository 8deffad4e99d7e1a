package alledor

import android.net.Uri
import app.assistant.SuggestedTool
import app.assistant.SuggestionItem

/*
 * What the editor's assistant repository (AssistantToolParser) hands the view model: the analysis
 * of a picture (its suggested tool groups) and the steps of applying a group.
 */

/** One step of the analysis of a picture. */
sealed class AnalyzeResult

/** Suggested groups found so far; more may follow. */
class AnalyzeSuccess(@JvmField val items: List<SuggestionItem>) : AnalyzeResult()

/** The analysis is over: these are all the suggested groups. */
class AnalyzeDone(@JvmField val items: List<SuggestionItem>) : AnalyzeResult()

/** The analysis failed (no answer from the server). */
object AnalyzeFailed : AnalyzeResult()

/** One step of applying a suggested group, tool by tool. */
sealed class AssistantResult

/** [assistantTool] is being applied; [error] is the picture it made, once it has (the step's result). */
class AssistantSuggestionResult(val assistantTool: SuggestedTool, val error: Uri?) : AssistantResult()

/** Every tool of the group is applied: [uri] is the finished picture. */
class AssistantDoneResult(val uri: Uri) : AssistantResult()

/** A tool could not be applied. */
object AssistantErrorResult : AssistantResult()
