/*
 * Runs one of several unrelated deferred actions against a single untyped target, with the integer
 * kind choosing the action. Each branch casts target to the type it needs, so kind and target must
 * be paired correctly or run throws ClassCastException. Among the branches are refreshing a plan
 * catalog, scanning an activity's view tree for short text, scrolling a template list to its
 * selection, rebuilding a renderer's eight filter slots, and replaying queued text-input commands
 * against the input method manager.
 */
package app.fenraro

import android.app.Activity
import android.opengl.GLES20
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.b3_2
import app.ui.helpers.AbstractBarcodeEncoder
import com.airbnb.epoxy.EpoxyRecyclerView
import gl.TextureUtils
import java.lang.ref.Reference
import ixvelio.app.remove.screen.editor.customview.TemplateMenuView
import ixvelio.app.remove.screen.selective.FilterParameters
import ixvelio.app.remove.screen.selective.SelectiveEditEntry
import ixvelio.app.remove.screen.selective.SelectiveEditRenderer
import ixvelio.app.remove.melvovan.screen.home.list.TemplateItem

/**
 * Kinds 0 to 8 have their own branch; any other value, including negatives, runs the text-input
 * branch at the end.
 */
class DispatchRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val catalog = target as PlanCatalog
                // The refresh happens before the callback is told; with no callback set, only the
                // refresh runs.
                catalog.refresh()
                catalog.callback?.k()
            }

            1 -> {
                val collector = target as r5.e_2
                collector.I(
                    collector.D(),
                    1028,
                    r5.c_2(7),
                )
                collector.f.d()
            }

            2 -> {
                val task = target as s0.t_2
                s0.t_2.a(task)
            }

            3 -> {
                val sink = target as s5.t_2
                // Only once j0 reaches 300000 is f1 set and j0 reset to 0; at 299999 both stay
                // unchanged.
                if (sink.j0 >= 300000L) {
                    val renderer = sink.s.b as s5.v_2
                    renderer.f1 = true
                    sink.j0 = 0L
                }
            }

            4 -> {
                val observer = target as sc.e_2
                if (yc.a_2.b(sc.e_2::class.java)) return
                val activityWeakReference: Reference<Activity> = observer.a
                try {
                    // The activity is held weakly, so the scan stops quietly if the root view or
                    // the activity is no longer available.
                    val rootView = oc.e_2.b(activityWeakReference.get() as Activity?)
                    val activity: Activity? = activityWeakReference.get() as Activity?
                    if (rootView == null || activity == null) {
                        return
                    }
                    for (view2 in sc.c_2.a(rootView) as ArrayList<View>) {
                        if (!kc.g_2.b(view2)) {
                            val text = sc.c_2.d(view2)
                            // Only views whose text has 1 to 300 characters are passed on, with
                            // the root view and the activity's local class name; empty text and
                            // text of 301 or more characters are skipped.
                            if (text.length in 1..300) {
                                sc.f_2.e
                                sc.a_2.b(
                                    view2,
                                    rootView,
                                    activity.localClassName,
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    // failures while scanning the view tree are ignored
                } catch (e2: Throwable) {
                    // Exceptions are swallowed by the first catch, so only Throwables that are not
                    // Exceptions, such as Errors, reach this call.
                    yc.a_2.a(sc.e_2::class.java, e2)
                }
            }

            5 -> {
                val menuView = target as TemplateMenuView
                val templatesController = menuView.templateController

                // runCatching discards any failure inside the block, so a failed lookup or scroll
                // does not propagate.
                runCatching {
                    val addTextMenuBinding = menuView.binding
                    val selected = templatesController.selectedItem as TemplateItem?
                    val selectedIndex =
                        templatesController.items.indexOfFirst { item: TemplateItem ->
                            item.template.id == selected?.template?.id
                        }
                    // The selection is matched by template id; nothing happens when there is no
                    // selection or when its id is absent from the current items.
                    if (selected != null && selectedIndex != -1) {
                        if (!AbstractBarcodeEncoder.isPositionVisible(
                                addTextMenuBinding.recyclerView as EpoxyRecyclerView,
                                selectedIndex,
                            )
                        ) {
                            val linearLayoutManager = menuView.layoutManager
                            // Puts the selected item 100 pixels from the list's start edge.
                            linearLayoutManager.scrollToPositionWithOffset(selectedIndex, 100)
                            val epoxyRecyclerView = addTextMenuBinding.recyclerView as EpoxyRecyclerView
                            // While the list is not laid out or is waiting for a layout, the first
                            // visible position is not current yet, so the notification is deferred
                            // to a layout change listener.
                            if (!epoxyRecyclerView.isLaidOut || epoxyRecyclerView.isLayoutRequested) {
                                epoxyRecyclerView.addOnLayoutChangeListener(b3_2(menuView, 8))
                            } else {
                                TemplateMenuView.onFirstVisiblePositionChanged(
                                    menuView,
                                    linearLayoutManager.findFirstVisibleItemPosition(),
                                )
                            }
                        }
                    }
                }
            }

            6 -> {
                val renderer = target as SelectiveEditRenderer
                var slot = 0
                // All eight slots are reset first: allocated textures are deleted and marked -1,
                // and each slot is disabled with fresh parameters and no entry, so nothing from
                // the previous build survives. The GL calls here need the renderer's context to be
                // current.
                while (slot < 8) {
                    val textureId = renderer.textureIds[slot]
                    if (textureId != -1) {
                        GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
                        renderer.textureIds[slot] = -1
                    }
                    renderer.slotEnabled[slot] = false
                    renderer.slotParameters[slot] = FilterParameters()
                    renderer.slotEntries[slot] = null
                    slot++
                }

                val sortedEntries =
                    renderer.entries.toList().sortedWith(androidx.viewpager.widget.a_2(11))
                var slotIndex = 0
                for (entry in sortedEntries) {
                    val selectiveEditEntry = entry.second as SelectiveEditEntry
                    // Slots fill from 0 in sorted order; at 8 the branch returns, so with ten
                    // usable entries the last two are left out.
                    if (slotIndex >= 8) {
                        return
                    } else {
                        val filterParameters = selectiveEditEntry.filterParameters
                        // Manual entries take a slot without a texture, leaving its textureIds
                        // value at -1.
                        if (filterParameters.isManual) {
                            renderer.slotParameters[slotIndex] = filterParameters
                            renderer.slotEnabled[slotIndex] = true
                            renderer.slotEntries[slotIndex] = selectiveEditEntry
                            slotIndex += 1
                        } else {
                            val maskBitmap = selectiveEditEntry.maskBitmap
                            // Entries with a missing or recycled mask are skipped without using a
                            // slot.
                            if (maskBitmap == null || maskBitmap.isRecycled) continue
                            val loadedTexture = TextureUtils.loadTexture(-1, maskBitmap, false)
                            renderer.textureIds[slotIndex] = loadedTexture
                            renderer.slotParameters[slotIndex] = filterParameters
                            renderer.slotEnabled[slotIndex] = true
                            renderer.slotEntries[slotIndex] = selectiveEditEntry
                            slotIndex += 1
                        }
                    }
                }
            }

            7 -> {
                val callback = target as v5.f_2
                val objectLock = callback.a
                synchronized(objectLock) {
                    if (callback.m) {
                        return
                    }
                    // Under the lock, and unless m is set, l is decremented: above zero nothing
                    // more happens, exactly zero calls a(), and below zero, for example when 0
                    // becomes -1, a new IllegalStateException is stored in n.
                    callback.l -= 1L
                    if (callback.l > 0L) {
                        return
                    } else if (callback.l >= 0L) {
                        callback.a()
                    } else {
                        val illegalStateException = IllegalStateException()
                        synchronized(callback.a) {
                            callback.n = illegalStateException
                        }
                    }
                }
            }

            8 -> {
                val owner = target as vi.e_2
                val delegate = owner.l
                val enabled = owner.q
                delegate.d.a(enabled)
                delegate.e.a(enabled)
            }

            else -> {
                val textInputService = target as w2.c0_2
                textInputService.n = null
                val commandQueue = textInputService.m
                var startStopInput: Boolean? = null
                var showHideKeyboard: Boolean? = null
                if (commandQueue.c > 0) {
                    val elements = commandQueue.a
                    // The queue folds into two nullable flags, where null means untouched and
                    // later commands override earlier ones: ordinal 0 sets both flags true and
                    // ordinal 1 sets both false.
                    for (index in 0 until commandQueue.c) {
                        val command = elements[index] as w2.b0_2
                        when (command.ordinal) {
                            0 -> {
                                startStopInput = true
                                showHideKeyboard = true
                            }

                            1 -> {
                                startStopInput = false
                                showHideKeyboard = false
                            }

                            2, 3 -> {
                                // keyboard commands are dropped once input has been stopped
                                if (startStopInput != false) {
                                    // ShowKeyboard sets the keyboard flag true and the other
                                    // keyboard command sets it false; for example, ordinal 0
                                    // followed by the hide command ends with input true and
                                    // keyboard false.
                                    showHideKeyboard = command == w2.b0_2.ShowKeyboard
                                }
                            }
                        }
                    }
                }
                // g() is called only after every queued command has been read.
                commandQueue.g()
                val imeManager = textInputService.b
                // A start restarts input on the view before the keyboard is shown or hidden; a
                // stop changes the keyboard first and restarts input last. The example above gives
                // restartInput, then h().
                if (startStopInput == true) {
                    val inputMethodManager2 =
                        (imeManager.b as Lazy<*>).value as InputMethodManager
                    val view1 = imeManager.c as View
                    inputMethodManager2.restartInput(view1)
                }
                if (showHideKeyboard != null) {
                    if (showHideKeyboard) {
                        ((imeManager.d as pa.b_2).b as g9.m_2).t()
                    } else {
                        ((imeManager.d as pa.b_2).b as g9.m_2).h()
                    }
                }
                if (startStopInput == false) {
                    val inputMethodManager3 =
                        (imeManager.b as Lazy<*>).value as InputMethodManager
                    val view2 = imeManager.c as View
                    inputMethodManager3.restartInput(view2)
                }
            }
        }
    }
}
