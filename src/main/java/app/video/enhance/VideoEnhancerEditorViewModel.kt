package app.video.enhance

import android.content.Context
import android.net.Uri
import app.auth.ApiService
import app.config2.ApiClient
import app.editor.core.SubscriptionViewModel
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerEditorActivity
import app.config2.ApiService as BillingService

/** View model of the video enhancer's editor: loads the picked video and trims it. */
class VideoEnhancerEditorViewModel(
    apiClient: ApiClient,
    billingService: BillingService,
    val context: Context,
    apiService: ApiService,
) : SubscriptionViewModel(apiClient, billingService, context, apiService) {

    fun setLoading(flag: Boolean) = setLoadingState(flag)

    /** Copies the picked video, checks its size and shows it in the trimmer. */
    suspend fun loadVideo(activity: VideoEnhancerEditorActivity, uri: Uri) = loadVideoMetadataCoroutine(activity, uri)

    /** Trims the chosen range and opens the enhancer with it. */
    suspend fun trimVideo(activity: VideoEnhancerEditorActivity) = trimVideoCoroutine(activity)
}
