/*
 * Runs one of many small, unrelated actions chosen by a case number, using two values captured at
 * construction as the inputs for that action. Callers build a SwitchedLambda with a case id, a
 * target and an argument, then call invoke later with no parameters. Each case casts target and
 * argument to the types it expects, so a mismatched pairing fails with a ClassCastException. The
 * cases cover view model lookups for fragments, type and signature resolution, semantics
 * configuration collection, scroll bookkeeping, editable text updates and styled text caching.
 * Only cases 17, 23, 27 and 28 change state: they write into their argument, host or target rather
 * than keeping state here.
 */
package app.lambda

import android.view.KeyEvent
import androidx.compose.foundation.lazy.layout.k1_2
import androidx.compose.foundation.lazy.layout.r0
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.s_2
import app.binding.StringResource
import app.collections.NodeVector
import app.context.ExpressionContext
import app.editor.EditorViewModel
import app.editor.ParentOwnerProducer
import app.editor.core.BuilderScope
import app.editor.core.FlowState
import app.editor.core.StyledTextCache
import app.geometry.LazyComponent
import app.input.ChangeEvent
import app.input.ChangeRecord
import app.input.EditValue
import app.lazygrid.GridContent
import app.lazygrid.ToolHolder
import app.lazygrid.ToolItem
import app.lazylist.ListContent
import app.lazylist.UiStateItem
import app.lazylist.ViewState
import app.loading.AbstractLoader
import app.mapping.MappingConfig
import app.members.CallableMember
import app.modifier.ChainNode
import app.names.Request
import app.editor.core.ActivityHost
import app.node.DelegatingChainNode
import app.node.InitCallback
import app.node.InitEvent
import app.node.LayoutTreeNode
import app.node.LifecycleScopes
import app.node.NodeLink
import app.node.NodeTraversal
import app.node.SemanticsModifier
import app.onboarding.OnboardingDialogFragment
import app.onboarding.OnboardingFragment
import app.onboarding.OnboardingViewModel
import app.owner.OwnerProducer
import app.platform.AutofillView
import app.platform.ChannelHolder
import app.platform.ComposeHostView
import app.platform.LifecycleObserverHolder
import app.platform.PendingScroll
import app.platform.ScrollHost
import app.platform.SemanticsEntry
import app.projection.ProjectionType
import app.projection.ProjectionVariance
import app.proto.TypeArgument
import app.range.IndexRange
import app.reflect.ClassContainer
import app.reflect.ErrorFactory
import app.reflect.MemberRenderer
import app.reflect.NodeInfo
import app.reflect.ResolutionException
import app.reflect.ScopeHolder
import app.reflect.TypeArgumentsLambda
import app.refine.LazySupertypes
import app.refine.TypeMapper
import app.removebg.editor.EditorState
import app.removebg.editor.RemoveBackgroundViewModel
import app.semantics.NodeState
import app.serialization.ArgumentTypeProvider
import app.serialization.EnumDescriptorHolder
import app.serialization.EnumElementsDescriptor
import app.settings.SettingsHolder
import app.melvovan.home.MelvoVanRemoveBackgroundViewModel
import app.state.MutableValue
import app.state.ReadableValue
import app.storage.ComponentStorage
import app.text.StyledText
import app.text.StyledTextBuilder
import app.text.TextSpan
import app.typeref.TypeRef
import app.types.LazyType
import app.types.Projection
import app.types.RefinableType
import app.types.ResolvedType
import app.util.TextBuilders
import app.variance.VarianceIndex
import app.viewholder.EmbeddedViewHolder
import com.bumptech.glide.c_2
import com.facebook.appevents.o_2
import com.facebook.internal.o0_2
import io.ClassFormatter
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import ixvelio.app.remove.screen.editor.MainEditorActivity
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import ixvelio.app.remove.screen.removeobj.onboarding.SuperEraseEditorFragment
import ixvelio.app.remove.screen.removeobj.onboarding.SuperEraseResultFragment
import supererase.result.EditorViewModelInit
import supererase.result.FragmentArgumentsProvider
import supererase.result.ResultViewModel
import supererase.result.SuperEraseViewModel

/**
 * The zero arity passed to Lambda matches invoke taking no parameters; caseId, target and argument
 * never change after construction, so repeated calls repeat the same action.
 */
class SwitchedLambda(
    val caseId: Int,
    val target: Any?,
    val argument: Any?,
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Cases 0 to 28 are listed explicitly; any other id, including negative ones, falls to the
     * final branch. Cases with nothing to return yield Unit.
     */
    override fun invoke(): Any? {
        return when (caseId) {
            0 -> {
                val packageFinder = ((target as ComponentStorage).components as MappingConfig).packageFinder
                val packageFqName = (argument as PackageViewHolder).packageFragment.fqName
                // The package finder resolves no package for this name.
                null
            }
            1 -> {
                // The loader comes from the context owner's settings and is given the context's
                // container plus the type argument; toList turns whatever load returns into a List
                // for the caller.
                val context = target as ExpressionContext
                val loader = (context.owner.settings as SettingsHolder).loader as AbstractLoader
                loader.load(context.container, argument as TypeArgument).toList()
            }
            // Cases 2 to 5 share one call shape: the view model store comes from the owner
            // returned by invoking the ParentOwnerProducer, and the extras come from the fragment
            // target. Only the class passed first differs.
            2 -> o0_2.j0(
                EditorViewModel::class, ((argument as ParentOwnerProducer).invoke() as ViewModelStoreOwner).viewModelStore,
                null, (target as RemoveBackgroundMainEditorFragment).defaultViewModelCreationExtras, null, o_2.q(target), null
            )
            3 -> o0_2.j0(
                RemoveBackgroundViewModel::class, ((argument as ParentOwnerProducer).invoke() as ViewModelStoreOwner).viewModelStore,
                null, (target as RemoveBackgroundMainEditorFragment).defaultViewModelCreationExtras, null, o_2.q(target), null
            )
            4 -> o0_2.j0(
                MelvoVanRemoveBackgroundViewModel::class, ((argument as ParentOwnerProducer).invoke() as ViewModelStoreOwner).viewModelStore,
                null, (target as RemoveBackgroundMainEditorFragment).defaultViewModelCreationExtras, null, o_2.q(target), null
            )
            5 -> o0_2.j0(
                EditorState::class, ((argument as ParentOwnerProducer).invoke() as ViewModelStoreOwner).viewModelStore,
                null, (target as RemoveBackgroundMainEditorFragment).defaultViewModelCreationExtras, null, o_2.q(target), null
            )
            6 -> {
                // The stored computation runs again on every invocation; its result must be a
                // ResolvedType or the cast throws.
                val type = ((argument as LazyType).computation as () -> Any?).invoke() as TypeRef
                type as ResolvedType
            }
            7 -> {
                (target as MainEditorActivity).showMessage(target.getString((argument as StringResource).textRes))
                Unit
            }
            // A null supertypes list is treated as empty, so this returns an empty list instead of
            // failing. Otherwise each supertype is refined with the same mapper and the order is
            // kept.
            8 -> ((((target as LazySupertypes).supertypes as Lazy<*>).value as List<*>?) ?: emptyList<Any?>())
                .map { (it as RefinableType).refine(argument as TypeMapper) }
            // The descriptor is named by the argument string and sized by the value count. For
            // example, three values give size 3 and three addElement calls in declaration order,
            // each flagged false.
            9 -> (target as EnumDescriptorHolder).values.let { values ->
                EnumElementsDescriptor(argument as String, values.size).apply {
                    for (value in values) addElement(value.name, false)
                }
            }
            10 -> ((target as ReadableValue).value as ListContent).let { content ->
                val state = argument as ViewState
                // The content is read once, so the state, the content and the value computed from
                // the nearest range all refer to the same snapshot.
                UiStateItem(state, content, k1_2(state.scrollPosition.nearestRange.value as IndexRange, content))
            }
            // Cases 11 and 12 read the store straight from the owner property of their argument
            // instead of invoking a producer.
            11 -> o0_2.j0(
                SuperEraseViewModel::class, (argument as EditorViewModelInit).owner.viewModelStore,
                null, (target as SuperEraseEditorFragment).defaultViewModelCreationExtras, null, o_2.q(target), null
            )
            12 -> o0_2.j0(
                ResultViewModel::class, (argument as FragmentArgumentsProvider).owner.viewModelStore,
                null, (target as SuperEraseResultFragment).defaultViewModelCreationExtras, null, o_2.q(target), null
            )
            // Same as case 10, but for grid content; here the nearest range is cast to r0 before
            // its value is read.
            13 -> ((target as ReadableValue).value as GridContent).let { content ->
                val holder = argument as ToolHolder
                ToolItem(holder, content, k1_2((holder.scrollPosition.nearestRange as r0).value as IndexRange, content))
            }
            // Cases 14 and 15 request the same view model class, but for two different fragment
            // types.
            14 -> o0_2.j0(
                OnboardingViewModel::class, ((argument as OwnerProducer).invoke() as ViewModelStoreOwner).viewModelStore,
                null, (target as OnboardingFragment).defaultViewModelCreationExtras, null, o_2.q(target), null
            )
            15 -> o0_2.j0(
                OnboardingViewModel::class, ((argument as OwnerProducer).invoke() as ViewModelStoreOwner).viewModelStore,
                null, (target as OnboardingDialogFragment).defaultViewModelCreationExtras, null, o_2.q(target), null
            )
            // A non-null target is returned unchanged, and the argument is consulted only when the
            // target is null. A detached node then yields null.
            16 -> (target as LazyComponent?) ?: (argument as LifecycleScopes).let {
                if (it.node().isAttached) o_2.a(0L, c_2.v(it.measuredSize)) else null
            }
            17 -> {
                val nodes = (target as LayoutTreeNode).nodes
                // Kind bit 8 selects the semantics nodes.
                if (((nodes.head as ChainNode).aggregateChildKindSet and 8) != 0) {
                    // The walk starts at the tail and climbs through parent links until parent is
                    // null, so nodes are visited from tail toward head.
                    var node: ChainNode? = nodes.tail as NodeLink
                    while (node != null) {
                        if ((node.kindSet and 8) != 0) {
                            var current: ChainNode? = node
                            var stack: NodeVector? = null
                            // This inner loop handles one chain node and every matching delegate
                            // beneath it, using an explicit stack instead of recursion.
                            while (current != null) {
                                if (current is SemanticsModifier) {
                                    // The Ref lets the caller see the configuration, including any
                                    // replacement made below.
                                    val configRef = argument as Ref.ObjectRef<NodeState>
                                    if (current.clearsDescendants()) {
                                        // A clearing node swaps in a fresh configuration. Whatever
                                        // was applied earlier in the walk stays in the old object,
                                        // and configRef.element afterwards holds only what was
                                        // applied from the last clearing node onward.
                                        val config = NodeState()
                                        configRef.element = config
                                        config.isClearing = true
                                    }
                                    if (current.mergesDescendants()) {
                                        configRef.element.isMergingDescendants = true
                                    }
                                    // applyTo always writes into whichever configuration is
                                    // current after the clearing and merging checks.
                                    current.applyTo(configRef.element)
                                } else if ((current.kindSet and 8) != 0 && current is DelegatingChainNode) {
                                    var delegate: ChainNode? = current.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 8) != 0) {
                                            // The first matching delegate becomes current
                                            // directly, so a chain with a single matching delegate
                                            // never allocates the stack.
                                            count++
                                            if (count == 1) {
                                                current = delegate
                                            } else {
                                                if (stack == null) {
                                                    // The stack is created only when a second matching
                                                    // delegate appears, with room for 16 entries.
                                                    stack = NodeVector(arrayOfNulls<ChainNode>(16))
                                                }
                                                // The first delegate, already held in current, is
                                                // pushed before the second so neither is lost.
                                                if (current != null) {
                                                    stack.add(current)
                                                    current = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    // With exactly one match the loop repeats on that delegate
                                    // without popping. With zero or several matches, the next node
                                    // comes from the stack.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // The inner loop stops once pop yields null.
                                current = NodeTraversal.pop(stack)
                            }
                        }
                        node = node.parent
                    }
                }
                Unit
            }
            18 -> {
                // When the owner has no callback, nothing is sent and the case still returns Unit.
                val callback = (target as ActivityHost).owner.callback()
                if (callback != null) {
                    callback.invoke(InitEvent(argument as InitCallback))
                }
                Unit
            }
            19 -> {
                val factory = target as ErrorFactory
                val container: ClassContainer = factory.container
                val name = argument as String
                val signature = factory.signature
                // The name "<init>" selects constructors; any other name selects functions with
                // that identifier.
                val members: Iterable<*> =
                    if (name == "<init>") container.constructors().toList()
                    else container.functionsNamed(Request.identifier(name))
                // Each candidate's mapped signature string must equal the factory's signature
                // exactly.
                val matching = members.filter { NodeInfo.mapSignature(it as CallableMember).asString() == signature }
                // Zero matches, or several (for example two overloads mapping to the same
                // signature), raise an error. The message lists every candidate on its own line,
                // or says " no members found" when the rendered list is empty.
                if (matching.size != 1) {
                    val allMembers = members.joinToString("\n", transform = MemberRenderer.INSTANCE)
                    val message = TextBuilders.of("Function '", name, "' (JVM signature: ", signature, ") not resolved in ")
                        .append(container).append(':')
                        .append(if (allMembers.length == 0) " no members found" else "\n" + allMembers)
                        .toString()
                    throw ResolutionException(message)
                }
                matching.single() as CallableMember
            }
            20 -> {
                val holder = target as ScopeHolder
                val arguments = holder.type.argumentList()
                // An empty argument list returns early, so the lazy below is never created.
                if (arguments.isEmpty()) {
                    emptyList<Any?>()
                } else {
                    // All argument providers share this one lazy. PUBLICATION mode may compute it
                    // more than once under concurrent first access, but only one result is kept.
                    val javaTypeArguments = lazy(LazyThreadSafetyMode.PUBLICATION, TypeArgumentsLambda(holder, 0))
                    arguments.mapIndexed { index, item ->
                        val projection = item as Projection
                        // Star projections become STAR and carry no type.
                        if (projection.isStar()) {
                            ProjectionType.STAR
                        } else {
                            val type = projection.type()
                            // A Java type provider is attached only when argument is non-null;
                            // otherwise the ScopeHolder gets null.
                            val computeJavaType =
                                if (argument != null) ArgumentTypeProvider(holder, index, javaTypeArguments) else null
                            val argumentType = ScopeHolder(type, computeJavaType)
                            // Variance indexes 0, 1 and 2 map to invariant, in and out; any other
                            // index throws.
                            when (VarianceIndex.of(projection.projectionKind())) {
                                0 -> ProjectionType(ProjectionVariance.INVARIANT, argumentType)
                                1 -> ProjectionType(ProjectionVariance.IN, argumentType)
                                2 -> ProjectionType(ProjectionVariance.OUT, argumentType)
                                else -> throw androidx.datastore.preferences.protobuf.k1_2(false, 6)
                            }
                        }
                    }
                }
            }
            21 -> AutofillView.onKeyEvent(target as AutofillView, argument as KeyEvent)
            22 -> {
                val view = target as AutofillView
                val holder = argument as EmbeddedViewHolder
                // The holder is detached from layout first, and then removed from both lookup
                // maps.
                view.androidViewsHandler.removeViewInLayout(holder)
                val layoutNodeToHolder = view.androidViewsHandler.layoutNodeToHolder
                // Removing from holderToLayoutNode first yields the layout node, which is the key
                // needed to clear the reverse map.
                val layoutNode = view.androidViewsHandler.holderToLayoutNode.remove(holder)
                layoutNodeToHolder.remove(layoutNode)
                // The value 0 is View.IMPORTANT_FOR_ACCESSIBILITY_AUTO, which resets the holder's
                // accessibility importance.
                holder.setImportantForAccessibility(0)
                Unit
            }
            23 -> {
                val scroll = target as PendingScroll
                val horizontal = scroll.horizontalRange
                val vertical = scroll.verticalRange
                val oldX = scroll.oldX
                val oldY = scroll.oldY
                // Each delta is the provider's current value minus the stored old value. A missing
                // range or old value gives 0; for example, an old value of 10 and a current value
                // of 25 give 15.
                val deltaX = if (horizontal != null && oldX != null)
                    ((horizontal.valueProvider as () -> Any?).invoke() as Number).toFloat() - oldX else 0.0f
                val deltaY = if (vertical != null && oldY != null)
                    ((vertical.valueProvider as () -> Any?).invoke() as Number).toFloat() - oldY else 0.0f
                // When both deltas are zero, notifications are skipped, but the old values below
                // are still refreshed.
                if (deltaX != 0.0f || deltaY != 0.0f) {
                    val host = argument as ScrollHost
                    val virtualId = host.toVirtualId(scroll.nodeId)
                    val focused = host.currentEntries().get(host.focusedId) as SemanticsEntry?
                    if (focused != null) {
                        try {
                            val info = host.focusedInfo
                            if (info != null) {
                                info.setScreenBounds(host.boundsOf(focused))
                            }
                        } catch (ignored: IllegalStateException) {
                        }
                    }
                    host.view.invalidate()
                    val entry = host.currentEntries().get(virtualId) as SemanticsEntry?
                    if (entry != null) {
                        val element = entry.element
                        if (element != null) {
                            val layoutNode = element.layoutNode
                            if (layoutNode != null) {
                                // Pending ranges are keyed by the virtual id, not the raw node id.
                                if (horizontal != null) {
                                    host.pendingHorizontal.set(virtualId, horizontal)
                                }
                                if (vertical != null) {
                                    host.pendingVertical.set(virtualId, vertical)
                                }
                                host.notifySubtreeChanged(layoutNode)
                            }
                        }
                    }
                }
                // Storing the current values here means the next run measures deltas from this
                // one. On a first run the old values are null, so the deltas are 0 and only the
                // values are recorded.
                if (horizontal != null) {
                    scroll.oldX = (horizontal.valueProvider as () -> Any?).invoke() as Float?
                }
                if (vertical != null) {
                    scroll.oldY = (vertical.valueProvider as () -> Any?).invoke() as Float?
                }
                Unit
            }
            24 -> {
                (target as ComposeHostView).removeOnAttachStateChangeListener(argument as ChannelHolder)
                Unit
            }
            25 -> {
                (target as s_2).c(argument as LifecycleObserverHolder)
                Unit
            }
            // For a class with canonical name a.B and an empty map, this yields "@a.B()". Map
            // entries are joined inside the parentheses, separated by ", ", and each is formatted
            // by ClassFormatter.
            26 -> StringBuilder().apply {
                append('@')
                append((target as Class<*>).canonicalName)
                (argument as Map<*, *>).entries.joinTo(this, ", ", "(", ")", transform = ClassFormatter.INSTANCE)
            }.toString()
            27 -> {
                val newValue = target as EditValue
                val state = argument as MutableValue
                val selection = (state.value as EditValue).selection
                // The state is written when the selection differs or, with the same selection,
                // when the composition differs. If both match, the state keeps its old value, even
                // when the text of newValue differs.
                if (TextSpan.isSame(newValue.selection, selection)) {
                    val composition = (state.value as EditValue).composition
                    if (newValue.composition != composition) {
                        state.value = newValue
                    }
                } else {
                    state.value = newValue
                }
                Unit
            }
            28 -> {
                // A null record skips caching entirely and the argument is returned.
                val record = target as StyledTextCache?
                var text: StyledText? = null
                if (record != null) {
                    val transforms = record.transforms
                    // Without transforms, the cached text is reused. If it is null, the argument
                    // is returned at the end, and the null is written back unchanged.
                    if (transforms.isEmpty()) {
                        text = record.cached
                    } else {
                        val builder = StyledTextBuilder()
                        builder.append(record.text)
                        val scope = BuilderScope(builder)
                        val size = transforms.size
                        // The transforms run in list order on a scope wrapping one builder, so
                        // each sees the edits of those before it.
                        for (i in 0 until size) {
                            (transforms.get(i) as (Any?) -> Any?).invoke(scope)
                        }
                        text = builder.build()
                    }
                    // The built text replaces the cache, so the next call with no transforms
                    // returns it.
                    record.cached = text
                }
                text ?: argument as StyledText
            }
            else -> {
                // The change code is wrapped in a ChangeRecord and passed to the state's onChange
                // handler; this branch always returns true.
                val state = target as FlowState
                val change = ChangeRecord((argument as ChangeEvent).code)
                state.onChange.invoke(change)
                true
            }
        }
    }
}
