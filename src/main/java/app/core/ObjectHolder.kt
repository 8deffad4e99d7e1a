/*
 * Wraps one object, `target`, and reads it according to an integer `kind` that the constructor
 * sets: a JSON array (16), a JSON payload (21), a SQLite database (20), a lock (12), a view
 * overlay (29), and others. Each method casts `target` to the type it needs, so a caller may only
 * use the methods that match the kind it built; any other call fails with ClassCastException. The
 * JSON-array methods synchronize on the array itself, which keeps appends and reads consistent
 * across threads. The database methods turn table and index specs into SQL and move an existing
 * schema over to a new spec. The remaining overrides pass menu, billing, ad-load, redirect and
 * launch-server callbacks on to the held object.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.database.sqlite.SQLiteDatabase
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewOverlay
import android.webkit.WebResourceRequest

import androidx.activity.result.ActivityResult
import androidx.appcompat.app.b0_2
import androidx.appcompat.app.c0_2
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.d1_2
import androidx.core.app.a1_2
import androidx.fragment.app.s0_2
import androidx.viewpager2.widget.ViewPager2

import ad.bridge.ActionMessage
import ad.bridge.AdControllerTask
import ad.bridge.AdInstance
import ad.bridge.AdModule
import ad.bridge.AdSession
import ad.bridge.ColumnSpec
import ad.bridge.Container
import ad.bridge.EmptyValue
import ad.bridge.ExistingColumn
import ad.bridge.IndexSpec
import ad.bridge.IntentHelper
import ad.bridge.JsonData
import ad.bridge.MessageChannel
import ad.bridge.ModuleListener
import ad.bridge.SdkControl
import ad.bridge.ServerHolder
import ad.bridge.TableSpec
import ad.bridge.WebRequest
import ad.bridge.WebRequestListener

import adcache.AdCache
import adload.AdLoadListener
import adload.AdPlacement
import admodel.LoadedAd
import adrequest.AdLoadRequest

import anim.AnimationStates
import anim.DecaySpec

import app.coroutine.CoroutineSingletons

import billing.Fail

import com.android.billingclient.api.ProxyBillingActivityV2
import com.facebook.FacebookSdk
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.google.android.gms.internal.play_billing.zzbt
import com.google.android.gms.internal.play_billing.zzc

import gesture.GestureScope

import logging.LogHelper

import menu.MenuModel
import menu.MenuModelCallback
import menu.MenuPresenterCallback
import menu.SubMenuModel

import navigation.NavigateCommand

import paging.PageStateCallback

import platform.compat.JsonUtils

import sync.Lockable

import tracking.SessionTracker

import transform.ValueTransformer

import java.io.File
import java.util.Date
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.Lock

import org.json.JSONArray
import org.json.JSONException

/**
 * Implements many unrelated listener interfaces, so one instance can be registered as whichever
 * listener its `kind` calls for; an interface method whose expected `target` type differs from the
 * kind fails at its cast.
 */
class ObjectHolder : AdjustItemModel, PageStateCallback, MenuPresenterCallback, d1_2, MenuModelCallback,
    ValueTransformer, Lockable,
    WebRequestListener, AdLoadListener, NavigateCommand, AdViewParentApi,
    com.google.android.material.button.a_2 {
    /**
     * Tag set once by a constructor. toString, onCloseMenu and onSubMenuSelected branch on it, and
     * it decides which cast of `target` is valid.
     */
    @JvmField
    val kind: Int
    /**
     * The wrapped object, fixed after construction; the JSON-array methods also use it as their
     * monitor.
     */
    @JvmField
    val target: Any

    /**
     * Kind 29 keeps the group's ViewOverlay so that removeDrawable can later take drawables off
     * it.
     */
    constructor(group: ViewGroup) {
        kind = 29
        target = group.overlay
    }

    /**
     * Stores the given array itself rather than a copy, so anything appended here is seen by every
     * other holder of the same array.
     */
    constructor(array: JSONArray) {
        kind = 16
        target = array
    }

    /**
     * Builds a new target for the kinds it knows: 13 gets an empty copy-on-write list, 16 an empty
     * JSON array, and 25 the private preferences file named in the call, taken from the SDK's
     * application context. Any other value keeps `i` as the kind but gets `com.facebook.e_2(11)`
     * as its target.
     */
    constructor(i: Int) {
        kind = i
        target = when (i) {
            13 -> CopyOnWriteArrayList<Any>()
            16 -> JSONArray()
            25 -> FacebookSdk.getApplicationContext()
                .getSharedPreferences("com.facebook.AuthenticationTokenManager.SharedPreferences", Context.MODE_PRIVATE)
            else -> com.facebook.e_2(11)
        }
    }

    /**
     * General form. The caller supplies both the object and its kind and must keep the two
     * consistent with the methods it later calls.
     */
    constructor(value: Any, i: Int) {
        kind = i
        target = value
    }

    /**
     * Parses the text into a new array under kind 16; malformed text throws JSONException, and no
     * holder is created.
     */
    @Throws(JSONException::class)
    constructor(json: String) {
        kind = 16
        target = JSONArray(json)
    }

    /**
     * Kind 12 adapter that exposes the lock through Lockable's lock and unlock.
     */
    constructor(lock: Lock) {
        kind = 12
        target = lock
    }

    constructor(database: SQLiteDatabase, listener: ModuleListener) {
        // Kind 20 holds the database that createTable, createIndex, getTableNames, migrateTable
        // and queryRows run against.
        kind = 20
        target = database
    }

    constructor(builder: Fail) {
        kind = 23
        // Kind 23 keeps the builder's params cast to zzbt; a builder whose params are of another
        // type throws here.
        target = builder.params as zzbt
    }

    /**
     * Kind 21 takes the nested "payload" object from the given data, or starts from empty data
     * when given null. It then stamps that object with the current time in ISO format under
     * heartbeatLastTimestamp.
     */
    constructor(payload: JsonData?) {
        kind = 21
        target = if (payload != null) payload.getObject("payload") else JsonData()
        JsonUtils.putString(
            target as JsonData,
            "heartbeatLastTimestamp",
            EmptyValue.ISO_FORMAT.format(Date())
        )
    }

    /**
     * Puts the inner JSON object into the array, not the JsonData wrapper, so the array serializes
     * as plain JSON.
     */
    fun addJsonObject(json: JsonData) {
        synchronized(target) { (target as JSONArray).put(json.json) }
    }

    fun addString(str: String) {
        synchronized(target) { (target as JSONArray).put(str) }
    }

    /**
     * Scans the array in order and compares each element's optString form, so a number 5 in the
     * array matches "5". getString re-enters the monitor already held, which JVM monitors allow.
     * An empty array gives false.
     */
    fun containsItem(str: String): Boolean {
        var found: Boolean
        synchronized(target) {
            found = false
            var i = 0
            while (true) {
                if (i >= (target as JSONArray).length()) {
                    break
                }
                if (getString(i) == str) {
                    found = true
                    break
                }
                i++
            }
        }
        return found
    }

    fun createIndex(
        indexSpec: IndexSpec,
        tableName: String
    ) {
        // Builds `CREATE INDEX <name> ON <table>(<columns>)`. For example, spec idx_t with columns
        // [a, b] on table t gives `CREATE INDEX idx_t ON t(a, b)`. Names are inserted unquoted, so
        // they must already be valid SQL identifiers.
        val join = TextUtils.join(", ", indexSpec.columns)
        val sb = StringBuilder("CREATE INDEX ")
        sb.append(indexSpec.name)
        sb.append(" ON ")
        sb.append(tableName)
        sb.append("(")
        val sb2 = sb.append(join).append(")").toString()
        (target as SQLiteDatabase).execSQL(sb2)
    }

    /**
     * Emits one `name type [DEFAULT value]` clause per column, separated by commas. For example,
     * columns (id, INTEGER) and (seen, BOOLEAN, default true) give `CREATE TABLE t (id INTEGER,
     * seen BOOLEAN DEFAULT 1)`. An empty column list yields `()`, and SQLite rejects that in
     * execSQL.
     */
    fun createTable(tableSpec: TableSpec) {
        val sb = StringBuilder("CREATE TABLE ")
        sb.append(tableSpec.name)
        sb.append(" (")
        var i = 0
        while (true) {
            val arrayList = tableSpec.columns
            if (i >= arrayList.size) {
                break
            }
            val columnSpec = arrayList[i] as ColumnSpec
            sb.append(columnSpec.name)
            sb.append(" ")
            sb.append(columnSpec.type)
            val defaultValue = columnSpec.defaultValue
            if (defaultValue != null) {
                // Booleans are stored as 1/0, strings are quoted
                val defaultValueSQL = if (defaultValue is Boolean) {
                    if (defaultValue) "1" else "0"
                } else if (defaultValue is String) {
                    "'" + defaultValue + "'"
                } else {
                    // Numbers and other values use their toString form, unquoted.
                    defaultValue.toString()
                }
                sb.append(" DEFAULT ")
                sb.append(defaultValueSQL)
            }
            // Adds the separator only between columns, so no comma comes before the closing
            // parenthesis.
            if (i < arrayList.size - 1) {
                sb.append(", ")
            }
            i++
        }
        sb.append(")")
        (target as SQLiteDatabase).execSQL(sb.toString())
    }

    /**
     * An index that is out of range or holds a non-object gives an empty JsonData rather than
     * null, so callers need no null check.
     */
    fun getObject(i: Int): JsonData {
        synchronized(target) {
            return (target as JSONArray).optJSONObject(i)?.let {
                JsonData(
                    it
                )
            } ?: JsonData()
        }
    }

    /**
     * Reads the length and every element inside one synchronized block, so a concurrent add cannot
     * change the size partway through the copy. Re-entering the monitor through getObject is
     * allowed.
     */
    fun getObjects(): Array<JsonData> {
        synchronized(target) {
            return Array((target as JSONArray).length()) {
                getObject(it)
            }
        }
    }

    /**
     * optString does not throw on a missing index; see getObject for the same policy with objects.
     */
    fun getString(i: Int): String {
        synchronized(target) {
            return (target as JSONArray).optString(i)
        }
    }

    /**
     * Only kinds 16 and 21 print their content; every other kind falls back to Object's identity
     * string.
     */
    override fun toString(): String {
        return when (kind) {
            16 -> synchronized(target) { (target as JSONArray).toString() }
            21 -> (target as JsonData).toString()
            else -> super.toString()
        }
    }

    /**
     * Reads every table name from sqlite_master in name order, then removes the tables the
     * framework and SQLite manage themselves.
     */
    fun getTableNames(): ArrayList<String> {
        val rawQuery =
            (target as SQLiteDatabase).rawQuery("SELECT name FROM sqlite_master  WHERE type='table' ORDER BY name", null as Array<String>?)
        val arrayList = ArrayList<String>()
        if (rawQuery != null && rawQuery.moveToFirst()) {
            do {
                arrayList.add(rawQuery.getString(0))
            } while (rawQuery.moveToNext())
        }
        rawQuery.close()
        // Drop the tables that Android and SQLite manage themselves
        var size = arrayList.size
        // Walks from the end, so removeAt never shifts an entry that has not been checked yet.
        while (true) {
            size--
            if (size >= 0) {
                val str = arrayList[size]
                if (str.startsWith("android_") || str.startsWith("sqlite_")) {
                    arrayList.removeAt(size)
                }
            } else {
                return arrayList
            }
        }
    }

    fun migrateTable(tableSpec: TableSpec) {
        val existingColumns = ArrayList<ExistingColumn>()
        val tableName = tableSpec.name
        for (row in queryRows("PRAGMA table_info($tableName)")) {
            val existingColumn = if (row.size >= 5) ExistingColumn(row) else null
            if (existingColumn != null) {
                existingColumns.add(existingColumn)
            }
        }
        // Columns present in both the spec and the table. A rebuild copies data only for these, so
        // new columns start with their defaults and the data in dropped columns is lost.
        val keptColumns = ArrayList<String?>()
        var changed = false
        for (columnSpec in tableSpec.columns as ArrayList<ColumnSpec>) {
            // Searches the existing columns from the end. Each match is removed, so the columns
            // left after the outer loop are the ones the spec no longer lists.
            var index = existingColumns.size - 1
            var matches: Boolean
            var found: Boolean
            while (true) {
                if (index < 0) {
                    matches = false
                    found = false
                    break
                }
                val existingColumn = existingColumns[index]
                if (!Objects.equals(existingColumn.name, columnSpec.name)) {
                    index--
                    continue
                }
                val columnName = columnSpec.name
                keptColumns.add(columnName)
                // A column counts as unchanged only if its name, type and default are equal under
                // Objects.equals, with no normalizing. For example, type INTEGER in the spec
                // against integer in the table counts as changed.
                matches = Objects.equals(existingColumn.name, columnName) &&
                        Objects.equals(existingColumn.type, columnSpec.type) &&
                        Objects.equals(existingColumn.defaultValue, columnSpec.defaultValue)
                existingColumns.removeAt(index)
                found = true
                break
            }
            if (!found || !matches) {
                changed = true
            }
        }
        // Leftover columns that the spec no longer has also force a rebuild
        val rebuild = if (existingColumns.size > 0) true else changed
        val database = target as SQLiteDatabase
        val indexes = tableSpec.indexes
        // The order matters. The old table is renamed so createTable can reuse its name, then the
        // shared columns are copied, and only after that is the old table dropped. SQLite moves
        // indexes along with a renamed table, so they are dropped with it, and every index in the
        // spec must be created again. The rename fails if manager_tmp_table already exists.
        if (rebuild) {
            database.execSQL("ALTER TABLE $tableName RENAME TO manager_tmp_table")
            createTable(tableSpec)
            // With kept columns id and name, this runs `INSERT INTO t (id, name) SELECT id, name
            // FROM manager_tmp_table`.
            val join = TextUtils.join(", ", keptColumns)
            database.execSQL(
                StringBuilder("INSERT INTO ").append(tableName).append(" (").append(join).append(") SELECT ")
                    .append(join).append(" FROM manager_tmp_table").toString()
            )
            database.execSQL("DROP TABLE manager_tmp_table")
            for (indexSpec in indexes as ArrayList<IndexSpec>) {
                createIndex(indexSpec, tableName)
            }
        } else {
            val indexRows = queryRows("PRAGMA index_list($tableName)")
            val indexNames = ArrayList<String?>()
            for (row in indexRows) {
                if (row.size >= 3) {
                    indexNames.add(row[1])
                }
            }
            for (indexSpec in indexes as ArrayList<IndexSpec>) {
                val contains = indexNames.contains(indexSpec.name)
                val indexName = indexSpec.name
                if (contains) {
                    val indexInfo = queryRows("PRAGMA index_info($indexName)")
                    val columns = indexSpec.columns
                    var differs: Boolean
                    if (columns.size == indexInfo.size) {
                        differs = false
                        for (i in columns.indices) {
                            if (!Objects.equals(columns[i], indexInfo[i][2])) {
                                differs = true
                            }
                        }
                    } else {
                        differs = true
                    }
                    if (differs) {
                        database.execSQL("DROP INDEX $indexName")
                        createIndex(indexSpec, tableName)
                    }
                } else {
                    createIndex(indexSpec, tableName)
                }
                // Taking each spec index off the list leaves only the indexes the spec does not
                // name; these are then dropped.
                indexNames.remove(indexName)
            }
            val iterator = indexNames.iterator()
            while (iterator.hasNext()) {
                database.execSQL("DROP INDEX " + iterator.next())
            }
        }
    }

    /**
     * Returns every row as an array of column values read with getString, so numbers come back as
     * text and SQL NULL as null. An empty result gives an empty list.
     */
    fun queryRows(str: String): ArrayList<Array<String?>> {
        val rawQuery =
            (target as SQLiteDatabase).rawQuery(str, null as Array<String>?)
        val arrayList = ArrayList<Array<String?>>()
        if (rawQuery != null && rawQuery.moveToFirst()) {
            do {
                val columnCount = rawQuery.columnCount
                val strArr = arrayOfNulls<String>(columnCount)
                for (i in 0 until columnCount) {
                    strArr[i] = rawQuery.getString(i)
                }
                arrayList.add(strArr)
            } while (rawQuery.moveToNext())
        }
        rawQuery.close()
        return arrayList
    }

    /**
     * Valid only for kind 12; the calls go straight to the held Lock and follow its rules for the
     * calling thread.
     */
    override fun lock() {
        (target as Lock).lock()
    }

    override fun unlock() {
        (target as Lock).unlock()
    }

    /**
     * Runs a decay animation from the given offset and velocity with the held DecaySpec, starting
     * from the state built by AnimationStates.create. The suspension marker is returned unchanged
     * so the coroutine can resume later; any other result is cast before it is returned.
     */
    override fun transform(
        scope: GestureScope,
        offset: Float,
        velocity: Float,
        listener: AnimationListener,
        continuation: SuspendContinuation
    ): Any? {
        val floatValue = offset.toFloat()
        val floatValue2 = velocity.toFloat()
        val transform = DecayAnimator.animate(
            scope,
            floatValue,
            AnimationStates.create(28, 0.0f, floatValue2),
            target as DecaySpec, listener, continuation
        )
        return if (transform !== CoroutineSingletons.COROUTINE_SUSPENDED) transform as AdjustMenuItemView? else transform
    }

    /**
     * Passes the billing outcome on to the activity's result receiver, if it has one, along with
     * the returned intent's extras (null when no intent came back). The response code is read from
     * that intent. The activity is finished in every case.
     */
    override fun onActivityResult(obj: Any?) {
        val activityResult = obj as ActivityResult
        val proxyBillingActivityV2 = target as ProxyBillingActivityV2
        val intent = activityResult.data
        val responseCode = zzc.zzh(intent, "ProxyBillingActivityV2").a
        val resultReceiver = proxyBillingActivityV2.e
        resultReceiver?.send(responseCode, intent?.extras)
        val resultCode = activityResult.resultCode
        // -1 is Activity.RESULT_OK. Any result other than OK with response code 0 is logged, but
        // the receiver has already been told either way.
        if (resultCode != -1 || responseCode != 0) {
            zzc.zzn(
                "ProxyBillingActivityV2",
                "External offer dialog finished with resultCode: $resultCode and billing's responseCode: $responseCode"
            )
        }
        proxyBillingActivityV2.finish()
    }

    override fun onCloseMenu(
        menu: MenuModel,
        allMenusAreClosing: Boolean
    ) {
        // For kind 5, a closed submenu is mapped to its root, and the panel whose `h` is that menu
        // is looked up; if no panel holds it, nothing happens. A submenu leads to `o` with the
        // root and then `q(panel, true)`; a root menu passes allMenusAreClosing through to `q`.
        when (this.kind) {
            5 -> {
                var closedMenu = menu
                val rootMenu = closedMenu.getRoot()
                val isSubMenu = rootMenu !== closedMenu
                if (isSubMenu) {
                    closedMenu = rootMenu
                }
                val delegate = target as c0_2
                val panels = delegate.M ?: emptyArray()
                val length = panels.size
                var index = 0
                var panelState: b0_2?
                while (true) {
                    if (index >= length) {
                        panelState = null
                        break
                    }
                    panelState = panels[index]
                    if (panelState != null && panelState.h === closedMenu) {
                        break
                    }
                    index++
                }
                if (panelState == null) {
                    return
                }
                if (isSubMenu) {
                    delegate.o(panelState.a, panelState, rootMenu)
                    delegate.q(panelState, true)
                } else {
                    delegate.q(panelState, allMenusAreClosing)
                }
            }
            else -> {
                // For other kinds, a closing submenu first closes its whole tree from the root,
                // and then the event goes on to the presenter's `e` callback when it is set.
                if (menu is SubMenuModel) {
                    menu.parentMenu.getRoot().close(false)
                }
                val callback = (target as androidx.appcompat.widget.m_2).e
                callback?.onCloseMenu(menu, allMenusAreClosing)
            }
        }
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        // Passes the new configuration to the held AdView through its `access$001` helper.
        AdView.`access$001`(target as AdView, configuration)
    }

    /**
     * Handles the launch-server reply. A failed request goes to onLaunchFailed. On success, the
     * response is parsed, stamped with the SDK version string and saved to a fixed file in the
     * controller's storage path. Its controller URL, sha1 and status are then applied to the
     * controller, and pending ad instances are flushed.
     */
    override fun onLaunchResponse(
        request: WebRequest,
        message: ActionMessage,
        map: Map<*, *>?
    ) {
        val controller = (target as ServerHolder).controller
        if (request.success) {
            val launchResponse = JsonUtils.parseJson(request.response, "Parsing launch response")
            controller.getSdkInfo()
            JsonUtils.putString(launchResponse, "sdkVersion", "4.8.0")
            JsonUtils.saveToFile(
                launchResponse,
                (controller.storage.path as String?) + "026ae9c9824b3e483fa6c71fa88f57ae27816141"
            )
            try {
                val controllerInfo = launchResponse.getObject("controller")
                controller.controllerUrl = controllerInfo.getString("url")
                controller.controllerSha1 = controllerInfo.getString("sha1")
                controller.status = launchResponse.getString("status")
                controller.applyLaunchResponse(launchResponse)
                val pending = AdInstance.pending
                val hasPending: Boolean
                // Checks for pending items under the list's lock, but calls flush outside it.
                synchronized(pending) {
                    hasPending = pending.size != 0
                }
                if (hasPending) {
                    AdInstance.flush()
                }
            } catch (e: Exception) {
                // If applying the response throws, the saved copy is deleted, so the file on disk
                // never keeps a response that failed to apply.
                try {
                    File((controller.storage.path as String?) + "026ae9c9824b3e483fa6c71fa88f57ae27816141").delete()
                } catch (e1: Exception) {
                }
            }
            // A "disable" status deletes the stored controller file, logs, and disables the SDK,
            // unless bypassLaunchCheck is set. Control then falls through to the shutdown check
            // below.
            if (controller.status.equals("disable") && !AdModule.bypassLaunchCheck) {
                try {
                    File((controller.storage.path as String?) + "7bf3a1e7bbd31e612eda3310c2cdb8075c43c6b5").delete()
                } catch (e: Exception) {
                }
                com.bumptech.glide.f_2.m().getLogger()
                    .log(
                        "Launch server response with disabled status. Disabling AdColony until next launch.",
                        0,
                        1,
                        true
                    )
                SdkControl.disable()
            } else {
                // Needs both the URL and the status to be non-empty unless the check is bypassed;
                // otherwise it logs and falls through to the shutdown check.
                if ((!controller.controllerUrl.equals("") && !controller.status.equals("")) || AdModule.bypassLaunchCheck) {
                    if (controller.controllerLoaded) {
                        val previousResponse = controller.launchResponse
                        // If the sha1 matches the previous response, the loaded controller is
                        // current: only the new response is stored, and nothing is downloaded.
                        if (previousResponse != null && previousResponse.getObject("controller")
                                .getString("sha1").equals(launchResponse.getObject("controller").getString("sha1"))
                        ) {
                            controller.launchResponse = launchResponse
                            return
                        }
                        LogHelper.log(
                            "Controller sha1 does not match, downloading new controller.",
                            0,
                            1, true
                        )
                    }
                    val downloadInfo = JsonData()
                    JsonUtils.putString(downloadInfo, "url", controller.controllerUrl)
                    JsonUtils.putString(
                        downloadInfo,
                        "filepath",
                        (controller.storage.path as String?) + "7bf3a1e7bbd31e612eda3310c2cdb8075c43c6b5"
                    )
                    // Queues a download of the controller URL into the controller file, with
                    // AdControllerTask handling the result. The response is stored at once, before
                    // the download finishes.
                    controller.requestQueue.submit(
                        WebRequest(
                            ActionMessage(
                                0,
                                downloadInfo,
                                "WebServices.download"
                            ), AdControllerTask(controller)
                        )
                    )
                    controller.launchResponse = launchResponse
                    return
                }
                LogHelper.log("Missing controller status or URL. Disabling AdColony until next launch.", 0, 0, true)
            }
            // Reached on the disable path or when fields are missing. A controller that is already
            // loaded keeps running; otherwise the controller is shut down.
            if (!controller.controllerLoaded) {
                com.bumptech.glide.f_2.m().getLogger().log(
                    "Incomplete or disabled launch server response. Disabling AdColony until next launch.",
                    0,
                    0,
                    false
                )
                controller.shutDown()
            }
        } else {
            controller.onLaunchFailed()
        }
    }

    override fun onAdLoaded() {
        // Caches the loaded ad under its placement id, replacing any earlier ad for that
        // placement.
        val loadRequest = this.target as AdLoadRequest
        (loadRequest.cache as AdCache).ads.put(
            (loadRequest.placement as AdPlacement).id,
            loadRequest.ad as LoadedAd
        )
    }

    override fun onMenuItemSelected(
        menu: MenuModel,
        menuItem: MenuItem
    ): Boolean {
        this.target as Toolbar
        // Always returns false, so the selection is left unhandled.
        return false
    }

    override fun onNavigateNext(view: View): Boolean {
        // Moves the pager reached through the a1_2 target to one past the current item of the
        // pager passed in, but only when its `r` flag is set. It returns true either way.
        val nextItem: Int = (view as ViewPager2).currentItem + 1
        val viewPager = (this.target as a1_2).e as ViewPager2
        if (viewPager.r) {
            viewPager.c(nextItem)
        }
        return true
    }

    override fun onPrepareMenu(menu: MenuModel) {
        val toolbar = this.target as Toolbar
        val presenter = toolbar.a.t
        // Each provider in the toolbar's list prepares the menu, unless the toolbar's presenter
        // exists and `k()` returns true.
        if (presenter == null || !presenter.k()) {
            for (provider in toolbar.G.target as CopyOnWriteArrayList<*>) {
                (provider as s0_2).a.dispatchPrepareOptionsMenu(menu)
            }
        }
    }

    override fun onSubMenuSelected(subMenu: MenuModel): Boolean {
        when (this.kind) {
            // Kind 5 reports only root menus, to the window callback with id 108, and only when
            // flag `G` is set and `R` is not. It claims the event in every case.
            5 -> {
                if (subMenu === subMenu.getRoot()) {
                    val delegate = target as c0_2
                    if (delegate.G) {
                        val callback = delegate.l.callback
                        if (callback != null && !delegate.R) {
                            callback.onMenuOpened(108, subMenu)
                            return true
                        }
                    }
                }
                return true
            }
            else -> {
                // Other kinds ask the presenter's callback, but only for menus other than the
                // presenter's own. They return false when there is no callback.
                val presenter = this.target as androidx.appcompat.widget.m_2
                val presenterMenu = presenter.c
                var handled = false
                if (subMenu !== presenterMenu) {
                    (subMenu as SubMenuModel).item!!
                    val callback = presenter.e
                    if (callback != null) {
                        handled = callback.onSubMenuSelected(subMenu)
                    }
                }
                return handled
            }
        }
    }

    /**
     * Page state and status changes are ignored.
     */
    override fun onStateChanged(i: Int) {}
    override fun onStatusChanged(i: Int) {}

    /**
     * Claims only main-frame navigations, and only once the channel's module is initialized;
     * otherwise it returns false so the WebView loads the page itself. The override URL takes
     * precedence over the request's own URL.
     */
    fun handleRedirect(webResourceRequest: WebResourceRequest?): Boolean {
        val channel = this.target as MessageChannel
        if (!channel.getModuleInitialized()) {
            return false
        }
        if (webResourceRequest != null && webResourceRequest.isForMainFrame) {
            val string: String? = MessageChannel.getOverrideUrl(channel)
            var uri: Uri?
            uri =
                if (string == null) null else Uri.parse(
                    string
                )
            if (uri == null) {
                uri = webResourceRequest.url
            }
            if (uri != null) {
                // Opens the chosen URI with a VIEW intent, then reports it as
                // WebView.redirect_detected with the ad session id and the container id (0 when
                // there is no container). The session is marked both redirected and clicked.
                IntentHelper.launch(Intent("android.intent.action.VIEW", uri), false)
                val info = JsonData()
                JsonUtils.putString(info, "url", uri.toString())
                JsonUtils.putString(info, "ad_session_id", channel.getAdSessionId())
                val container: Container? = channel.getParentContainer()
                val redirectMessage = ActionMessage(
                    if (container == null) 0 else container.id,
                    info,
                    "WebView.redirect_detected"
                )
                redirectMessage.send()
                com.bumptech.glide.f_2.m().getSessionTracker()
                val adSessionId = channel.getAdSessionId()
                SessionTracker.markRedirect(adSessionId)
                SessionTracker.markClicked(channel.getAdSessionId())
            } else {
                val logMessage =
                    "" + ("shouldOverrideUrlLoading called with null request url, with ad id: " + channel.getAdId())
                LogHelper.log(logMessage, 0, 0, true)
            }
            // Returns true even when no URL was found, so the main-frame load is still cancelled.
            return true
        }
        return false
    }

    /**
     * Runs only while the module is not yet initialized. It writes one entry for each stored
     * session whose state is not 4, 5 or 6 into the module info's ads_to_restore array.
     */
    fun restoreAdSessions() {
        val module = target as AdModule
        if (!module.getModuleInitialized()) {
            // A kind-16 holder, so entries go in through the synchronized addJsonObject.
            val adsToRestore = ObjectHolder(16)
            val adStore = com.bumptech.glide.f_2.m().getAdStore()
            val activeSessions = ArrayList<AdSession>()
            for (session in (adStore.d as ConcurrentHashMap<*, *>).values as Collection<AdSession>) {
                val state = session.state
                if (state != 4 && state != 5 && state != 6) {
                    activeSessions.add(session)
                }
            }
            for (session in activeSessions) {
                val info = JsonData()
                JsonUtils.putString(
                    info,
                    "ad_session_id",
                    session.sessionId
                )
                var adId = session.adId
                // A session with no ad id is written with an empty string rather than a null
                // value.
                if (adId == null) {
                    adId = ""
                }
                JsonUtils.putString(info, "ad_id", adId)
                JsonUtils.putString(info, "zone_id", session.zoneId)
                JsonUtils.putString(info, "ad_request_id", session.requestId)
                adsToRestore.addJsonObject(info)
            }
            JsonUtils.putArray(module.getInfo(), "ads_to_restore", adsToRestore)
        }
    }

    /**
     * Valid only for kind 29; it removes the drawable from the overlay that was captured when the
     * holder was built.
     */
    fun removeDrawable(obj: Drawable) {
        (this.target as ViewOverlay).remove(obj)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Fail {
            // Returns a new Fail. Passing it to the kind-23 constructor works only if its params
            // are already a zzbt.
            return Fail()
        }
    }
}
