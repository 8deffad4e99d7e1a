package ads

import android.view.View
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import app.asset.thumbnail.ErrorResult
import app.asset.thumbnail.PainterState
import app.editor2.LazyTaskItemContent
import app.editor2.ListIndexLambda
import com.google.android.gms.ads.BaseAdView
import dialog.MultiLambda

/**
 * Each mode handles a different call site. Each branch casts p1 to the type its site passes, so a
 * mode given the wrong argument type throws ClassCastException.
 */
class AdStateLambda(
    val state: MutableState<Any?>,
    val mode: Int
): (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when(mode){
            0->{
                val it = p1 as DisposableEffectScope
              // The DisposableEffect body: the banner's view in state is destroyed when it leaves.
              return  it.onDispose { (state.value as BaseAdView?)?.destroy() }
            }
            1-> {
                val s= p1 as String
                state.value = s
                return Unit
            }
            2-> {
                val p= p1 as PainterState
                // Stores true only when the painter ended in ErrorResult; loading or success
                // stores false.
                state.value = p is ErrorResult
                return Unit
            }
            3->{
                state.value = false
                return Unit
            }
            4->{
                val it = p1 as String
                state.value = it
                return Unit
            }
            /* waits for: app.config.flow.ConfigFlowF/G/H and app.util3.setBooleanState, which exist
               nowhere, and a caller that hands them in (none does)
            5->{
                val it = p1 as ConfigFlowG

                // Modes 5 and 8 do the same thing and set true. Modes 6 and 7 set false.
                setBooleanState(state,true)
                return Unit
            }
            6->{
                val it=p1 as ConfigFlowH
                setBooleanState(state,false)
                return Unit
            }
            7->{
                val it = p1 as ConfigFlowF
                setBooleanState(state , false)
                return Unit
            }
            8->{
                val it = p1 as ConfigFlowG
                setBooleanState(state,true)
                return Unit
            }
            */
            9->{
                val it =p1 as LazyListScope
                // state must hold a List here. The same list gives the item count and feeds the
                // key, content type and content builders, so all of them index the same items.
                val directories = state.value as List<*>

                // Expanded form of items(list, key) { ... }: count, key, content type, item content
                it.items(
                    directories.size,
                    { index: Int -> MultiLambda(16)(directories[index])!! },
                    ListIndexLambda(directories, 3),
                    LazyTaskItemContent(directories, 1)
                            as @Composable LazyItemScope.(Int) -> Unit
                )
                return Unit
            }
            10->{
                val composeView=p1 as View
                state.value = composeView
                return Unit
            }
            else ->{
                // Every mode not listed above, including negative ones, must be given a Boolean.
                val b   = p1 as Boolean
                state.value = b
                return Unit
            }
        }

    }
}
