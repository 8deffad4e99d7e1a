/*
 * Routes callbacks from several unrelated sources to one `target` object fixed at construction,
 * casting it to whatever type each callback needs. Every constructor sets `kind` and `target`
 * together, and a method only works when the instance was built with a target of the type that
 * method casts to; otherwise the cast throws ClassCastException. Ad SDK events are forwarded to
 * mediation callbacks, paging range updates to an adapter, and task completions resume a coroutine
 * continuation. A list of pending requests can be resumed or cancelled as a group, and Java
 * classes are resolved to descriptors. A settings fetch parses the JSON response, writes it to a
 * cache file with its expiry, and then publishes the parsed result.
 */
package app.listener

import actions.HintAction
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.widget.FrameLayout
import android.widget.TextView
import animation.AnimationSpecs
import animation.FloatSpec
import bitmaps.BitmapSizes
import callbacks.Callback
import client.SettingsClient
import coil.memory.MemoryCache.Key
import app.iter.CollectionJoiner
import com.airbnb.epoxy.EpoxyRecyclerView
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdCallback
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.karumi.dexter.listener.multi.aLv.fVdrsbF
import com.vungle.ads.BaseAd
import com.vungle.ads.InterstitialAdListener
import com.vungle.ads.VungleError
import com.vungle.mediation.VungleInterstitialAdapter
import common.Checks
import config.Config
import config.ConfigOptions
import config.ConfigSource
import constants.Ids
import coroutines.PendingContinuation
import coroutines.ResumableContinuation
import descriptors.ClassDescription
import descriptors.ClassifierDescription
import fallback.FallbackSettingsParser
import flow.HintState
import flow.HintStateHolder
import http.HttpGetRequest
import io.Closer
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import app.lambda.PackageFragment
import javapackages.PackageScope
import lookup.LookupSource
import mediation.InterstitialRenderer
import memorycache.CacheValue
import memorycache.StrongCache
import memorycache.WeakCache
import model.SettingsRequest
import names.QualifiedName
import names.SimpleName
import org.json.JSONException
import org.json.JSONObject
import options.SessionOptions
import paging.AccessScrollHint
import paging.AdapterUpdater
import paging.HintDispatcher
import paging.HintListener
import paging.RangeUpdateCallback
import paging.ScrollHint
import paging.UpdateForwarder
import parsing.SettingsJsonParser
import providers.PackageFragmentSource
import reflection.JavaClassHandle
import requests.PendingRequest
import scopes.MemberLookup
import scroll.FlingDefaults
import scroll.ScrollConstants
import session.SessionCache
import session.SessionEvents
import settings.SettingsController
import ixvelio.app.remove.customview.ShimmerLoadingView
import ixvelio.app.remove.customview.slider.SnapSlider
import ixvelio.app.remove.screen.editor.adjustment.AdjustMenuView
import storage.CachedSettingsFile
import text.TextViewHelper
import time.CurrentTime
import unit.ScreenDensity
import versioned.VersionThreeSettingsParser

class ListenerAdapter : PAGInterstitialAdInteractionListener, RewardItem, OnCompleteListener<Any?>, Callback, StrongCache, InterstitialAdListener, AnimationSpecs, RangeUpdateCallback, HintListener, SuccessContinuation<Void?, Void?> {
    override fun trimMemory(p0: Int) {
    }

    /**
     * Needs a target that is a PAGRewardItem, passed through the generic constructor; the reward
     * amount is read from it directly.
     */
    override fun getAmount(): Int {
        return (target as PAGRewardItem).rewardAmount
    }

    override fun getType(): String {
        return (target as PAGRewardItem).rewardName
    }

    /**
     * A zero or negative count sends no notification, so empty ranges never reach the adapter.
     */
    override fun onChanged(startTimeMs: Int, durationMs: Int) {
        if (durationMs > 0) {
            (target as AdapterUpdater).adapter.notifyRangeChanged(startTimeMs, durationMs, null)
        }
    }


    override fun onInserted(shiftIndex: Int, numberOfInsertedItems: Int) {
        // Only kind 22 talks to the adapter and skips empty inserts; every other kind hands the
        // call to the delegate unchanged, zero counts included.
        when(kind) {
            22-> {
                if (numberOfInsertedItems > 0) {
                    (target as AdapterUpdater).adapter.notifyRangeInserted(shiftIndex, numberOfInsertedItems)
                }
            }
            else -> {
                (target as UpdateForwarder).delegate.onRangeInserted(shiftIndex, numberOfInsertedItems)
            }
        }
    }


    override fun onRemoved(positionStart: Int, itemCount: Int) {
        // Same guard as onChanged: removals of zero items are dropped.
        if (itemCount > 0) {
            (target as AdapterUpdater).adapter.notifyRangeRemoved(positionStart, itemCount)
        }
    }

    override fun onHint(flexItem: ScrollHint) {
        // The hint is passed on as an AccessScrollHint only when it is one, otherwise as null, and
        // it is always wrapped in a HintAction tagged 9.
        val binder: HintStateHolder = (target as HintDispatcher).hintState
        (binder.state as HintState).update(flexItem as? AccessScrollHint, HintAction(flexItem, 9))
    }

    /**
     * The position is ignored, so every index yields the same spec.
     */
    override fun get(position: Int): FloatSpec {
        return target as FloatSpec
    }

    override fun onAdClicked() {
        (target as InterstitialRenderer).adCallback?.reportAdClicked()

    }

    override fun onAdDismissed() {
        (target as InterstitialRenderer).adCallback?.onAdClosed();
    }



    /**
     * When a callback is present, the opened event is reported before the impression; with no
     * callback, neither is reported.
     */
    override fun onAdShowed() {
        val adapter = target as InterstitialRenderer
        val callback: MediationAdCallback? = adapter.adCallback
        if (callback != null) {
            callback.onAdOpened()
            adapter.adCallback!!.reportAdImpression()
        }
    }

    override fun onAdStart(vungleAd: BaseAd) {
        // Each Vungle event below passes the adapter itself as the source; when no mediation
        // listener is attached, the event is dropped.
        val adapter = target as VungleInterstitialAdapter
        if (adapter.mediationInterstitialListener != null) {
            adapter.mediationInterstitialListener.onAdOpened(adapter)
        }
    }

    override fun onAdImpression(baseAd: BaseAd) {
    }

    override fun onAdEnd(vungleAd: BaseAd) {
        val adapter = target as VungleInterstitialAdapter
        if (adapter.mediationInterstitialListener != null) {
            adapter.mediationInterstitialListener.onAdClosed(adapter)
        }
    }

    override fun onAdLoaded(vungleAd: BaseAd) {
        val adapter = target as VungleInterstitialAdapter
        if (adapter.mediationInterstitialListener != null) {
            adapter.mediationInterstitialListener.onAdLoaded(adapter)
        }
    }

    override fun onAdFailedToLoad(vungleAd: BaseAd, adError: VungleError) {
        // The Vungle error is converted to an AdError before it is forwarded, so the listener
        // receives the mediation error type.
        val error: AdError = VungleMediationAdapter.getAdError(adError)
        error.toString()
        val adapter = target as VungleInterstitialAdapter
        if (adapter.mediationInterstitialListener != null) {
            adapter.mediationInterstitialListener.onAdFailedToLoad(adapter, error)
        }
    }

    override fun onAdFailedToPlay(vungleAd: BaseAd, adError: VungleError) {
        VungleMediationAdapter.getAdError(adError).toString()
    }

    override fun onAdClicked(baseAd: BaseAd) {
        val adapter = target as VungleInterstitialAdapter
        if (adapter.mediationInterstitialListener != null) {
            adapter.mediationInterstitialListener.onAdClicked(adapter)
        }
    }

    override fun onAdLeftApplication(baseAd: BaseAd) {
        val adapter = target as VungleInterstitialAdapter
        if (adapter.mediationInterstitialListener != null) {
            adapter.mediationInterstitialListener.onAdLeftApplication(adapter)
        }
    }

    override fun onComplete(task: Task<Any?>) {
        // Resumes with the task's success flag, so a failed task resumes with false instead of an
        // exception; when the continuation no longer reports itself resumable, the result is
        // discarded.
        val continuation = target as ResumableContinuation<Boolean>
        if (continuation.isResumable()) {
            continuation.resumeWith(Result.success(task.isSuccessful))
        }
    }

    // Selects the role this instance plays; each constructor sets its own value.
    @JvmField
    val kind: Int
    /**
     * The object every override casts and calls; its runtime type depends on which constructor
     * ran.
     */
    @JvmField
    val target: Any
    constructor() {
        // The joiner starts with 16 empty slots for pending requests and is what cancelRequests
        // and resumeAll walk.
        kind = 26
        target = CollectionJoiner(arrayOfNulls<PendingRequest>(16))
    }

    constructor(o1: FrameLayout, o2: ShimmerLoadingView) {
        // Only the frame layout is kept; the shimmer view is not stored.
        kind = 16
        target = o1
    }

    constructor(o1: TextView) {
        kind = 20
        target = TextViewHelper(o1)
    }


    constructor(o1: EpoxyRecyclerView, o2: EpoxyRecyclerView) {
        // Only the second recycler view becomes the target.
        kind = 14
        target = o2
    }

    constructor(c: ScreenDensity) {
        kind = 9
        val binding = FlingDefaults.friction
        val converter = FlingParams()
        converter.friction = binding
        val density = c.scaleFactor()
        val gravity = ScrollConstants.gravity
        // Deceleration scaled by the screen density.
        converter.deceleration = density * 386.0878f * 160.0f * 0.84f
        target = converter
    }

    /**
     * The caller chooses both role and target, and they must agree with the methods called later.
     */
    constructor(o1: Any, kind: Int): super() {
        this.kind = kind
        target = o1
    }

    fun getFallbackConfig(): SessionOptions? {
        return null
    }

    fun getCache(): SessionCache {
        return this.target as SessionCache
    }

    fun getUuid(): UUID {
        return Ids.DEFAULT_UUID
    }

    fun getVersion(): Int {
        return 1
    }

    fun onStateChanged(manager: SessionEvents?) {
    }

    constructor(epoxyRecyclerView: AdjustMenuView, o: EpoxyRecyclerView, softSliders: SnapSlider) {
        kind = 17
        // Only the slider is stored; the menu view and the recycler view are not.
        target = softSliders
    }

    override fun store(key: Key, bitmap: Bitmap, extras: Map<*, *>) {
        // The byte size is computed from the bitmap here so the weak cache receives it with the
        // entry; lookup below answers null for every key.
        val sizeBytes: Int = BitmapSizes.allocationSize(bitmap)
        (target as WeakCache).put(key, bitmap, extras, sizeBytes)
    }

    override fun lookup(key: Key): CacheValue? {
        return null
    }

    fun onStateReset(state: SessionEvents?) {
    }

    fun cancelRequests(throwable: CancellationException) {
        // Each continuation is copied out before any is cancelled, so the loop is not disturbed if
        // cancelling removes requests from the joiner. Example: with 3 requests, 3 cancels run,
        // and then the joiner must be empty or the exception is thrown.
        val requests = target as CollectionJoiner
        val size = requests.size
        val continuations = arrayOfNulls<PendingContinuation<*>>(size)
        for (i in 0 until size) {
            continuations[i] = (requests.content[i] as PendingRequest).continuation
        }

        for (i in 0 until size) {
            continuations[i]!!.cancel(throwable)
        }

        if (!requests.isEmpty()) {
            throw IllegalStateException("uncancelled requests present")
        }
    }

    fun buildConfig(): Config {
        // The entries must not be empty, or the verify check fails; the options are always a fresh
        // default instance.
        val fromBuilders = (target as ConfigSource).entries()
        val options = ConfigOptions()
        val config = Config()
        Checks.verify(!fromBuilders.isEmpty())
        config.values = fromBuilders
        config.options = options
        return config
    }

    fun resumeAll() {
        // Resumes the requests in stored order with Unit, then clears the joiner once after all
        // have been resumed.
        val requests = target as CollectionJoiner
        for (i in 0 until requests.size) {
            (requests.content[i] as PendingRequest).continuation.resumeWith(Result.success(Unit))
        }

        requests.clear()
    }

    fun isEnabled(str: String?): Boolean {
        return false
    }

    /**
     * A nested class is resolved by first resolving its declaring class recursively and then
     * looking up its simple name in that class's inner scope; for Outer$Inner, Outer is found
     * through its package and then Inner inside it. A top-level class is looked up in the package
     * of its parent name. A miss at any step returns null.
     */
    fun resolveDescriptor(javaClass: JavaClassHandle): ClassDescription? {
        val fqName: QualifiedName = javaClass.qualifiedName()
        val kotlinJvmBindingClassId: Class<*> = javaClass.klass
        val outerClassId = kotlinJvmBindingClassId.declaringClass
        val outerKClass: JavaClassHandle? = if (outerClassId != null) JavaClassHandle(outerClassId) else null
        if (outerKClass != null) {
            val outerDescriptor = resolveDescriptor(outerKClass)
            val outerScope: MemberLookup? = outerDescriptor?.innerScope()
            val contributedDescriptor: ClassifierDescription? = outerScope?.findClassifier(
                SimpleName.of(kotlinJvmBindingClassId.simpleName),
                LookupSource.FROM_JAVA_LOADER
            )
            return contributedDescriptor as? ClassDescription
        }
        val parentFqName = fqName.parent()
        // Only the first fragment for the package is consulted.
        val packageFragment = (this.target as PackageFragmentSource).fragmentsFor(parentFqName).firstOrNull() as PackageFragment?
        var descriptor: ClassDescription? = null
        if (packageFragment != null) {
            val lazyJavaPackageScope: PackageScope = packageFragment.scope.javaScope
            descriptor = lazyJavaPackageScope.findClass(SimpleName.of(kotlinJvmBindingClassId.simpleName), javaClass)
        }
        return descriptor
    }

    // Fetches the settings, caches them with their expiry and publishes the result.
    @Throws(JSONException::class)
    override fun then(result: Void?): Task<Void?> {
        val adapter = target as SettingsController
        val scope = adapter.request as SettingsRequest
        val handler = adapter.client as SettingsClient
        var writer: FileWriter? = null
        var json: JSONObject?
        try {
            val queryParams = SettingsClient.queryParams(scope)
            val request = HttpGetRequest(queryParams, handler.url)
            request.header("User-Agent", "Crashlytics Android SDK/18.4.1")
            request.header("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_DEVELOPER_TOKEN")
            SettingsClient.applyHeaders(request, scope)
            queryParams.toString()
            val response = request.execute()
            val code = response.code
            // Only status codes 200 to 203 are accepted; any other code, such as 204, leaves json
            // null, so nothing is cached or published.
            json = if (code != 200 && code != 201 && code != 202 && code != 203) {
                null
            } else {
                val body = response.body
                // A body that is not valid JSON is treated the same as a rejected status.
                try {
                    JSONObject(body)
                } catch (e: Exception) {
                    null
                }
            }
        } catch (e: IOException) {
            // A network failure also ends with no settings, and the returned task still completes
            // normally.
            json = null
        }

        if (json != null) {
            val parser = adapter.parser as SettingsJsonParser
            // Version 3 uses its own parser and any other version uses the fallback; a missing
            // settings_version key makes getInt throw JSONException, which is why then declares
            // it.
            val info = (if (json.getInt("settings_version") != 3) FallbackSettingsParser(26) else VersionThreeSettingsParser(27))
                .parse(parser.clock as CurrentTime, json)
            val expiresAt = info.expiresAt
            val cache = adapter.cacheFile as CachedSettingsFile
            try {
                // The expiry is added before writing, so the cached file carries it; write errors
                // are swallowed, and the writer is closed quietly even when it was never opened.
                json.put("expires_at", expiresAt)
                writer = FileWriter(cache.file as File)
                writer.write(json.toString())
                writer.flush()
            } catch (e: Exception) {
            } finally {
                Closer.closeQuietly(writer)
            }
            json.toString()
            val token = scope.identifier
            // The request identifier is stored in shared preferences with apply, so the write
            // happens asynchronously.
            val edite: SharedPreferences.Editor =
                (adapter.context as Context).getSharedPreferences("com.google.firebase.crashlytics", 0)
                    .edit()
            edite.putString(fVdrsbF.CCYslwRvTyijni, token)
            edite.apply()
            (adapter.currentSettings as AtomicReference<Any?>).set(info)
            ((adapter.settingsTask as AtomicReference<*>).get() as TaskCompletionSource<Any?>).trySetResult(info)
        }
        // Always returns a completed task with a null result, whatever happened above.
        return Tasks.forResult<Void?>(null)
    }
}
