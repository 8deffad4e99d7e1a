/*
 * Runs one of thirty branches, picked by caseIndex, on the two values the object was built with,
 * and returns that branch's result as Any?. Most branches fetch a view model the same way. They
 * take a store from the producer or fragment in second, then pass a view-model class, that store,
 * the fragment's default creation extras and o_2.q of the fragment to o0_2.j0. Other branches
 * build descriptor objects sharing a LockedStorage passed as second, compute a packed text
 * position during a selection drag, store a layout node, forward an action event, or move
 * bottom-sheet and anchored-drag state. The object holds only its three read-only fields, so
 * repeated invokes run the same branch on the same values.
 */
package app.viewmodel

import actions.ActionHandler
import adjust.AdjustFragment
import adjust.AdjustViewModel
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.core.app.a1_2
import androidx.core.app.r0
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import bottomsheet.BottomSheetState
import bottomsheet.SheetLaunchBlock
import bottomsheet.SheetPosition
import builtins.BuiltInsExtension
import builtins.ClassFactory
import builtins.ClassScope
import builtins.RuntimeBuiltIns
import collection.CollectionFragment
import collection.CollectionViewModel
import com.facebook.appevents.k_2
import com.facebook.appevents.o_2
import com.facebook.internal.o0_2
import components.ResolverComponents
import components.TypeParameterLookup
import context.ResolverContext
import coroutines.TaskLauncher
import declarations.ClassDeclaration
import declarations.ClassLookup
import descriptors.ConstructorDeclaration
import descriptors.FunctionDeclaration
import descriptors.SyntheticClassDescriptor
import descriptors.TypeAliasConstructor
import drag.AnchoredScope
import drag.AnchoredState
import app.editor.EditorViewModel
import events.ActionEvent
import functions.TargetLambda
import geometry.PackedOffset
import javaclass.JavaClassDeclaration
import kotlin.jvm.internal.b0_2
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import lambdas.ProducerLambda
import layers.LayersFragment
import layers.LayersProducer
import node.LayoutHolder
import options.OptionsFragment
import options.OptionsStateViewModel
import options.OptionsViewModel
import picker.PickerFragment
import picker.PickerViewModel
import preview.PreviewFragment
import preview.PreviewViewModel
import ranges.Ranges
import scope.TaskScope
import selection.SelectionManager
import session.SessionViewModel
import sheet.SheetFragment
import sheet.SheetProducer
import sheet.SheetViewModel
import ixvelio.app.remove.screen.removebg.crop.CropImageFragment
import ixvelio.app.remove.screen.removebg.crop.CropProducer
import ixvelio.app.remove.screen.removebg.crop.CropViewModel
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundProducer
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundViewModel
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery.GalleryFragment
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery.GalleryProducer
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery.GalleryViewModel
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.GraphicFragment
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.GraphicProducer
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.GraphicViewModel
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.StockFragment
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.StockProducer
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.StockViewModel
import ixvelio.app.remove.melvovan.screen.home.list.HomeListFragment
import ixvelio.app.remove.melvovan.screen.home.list.HomeListViewModel
import state.ValueState
import storage.LockedStorage
import text.SelectionHandle
import types.TypeReplacer
import units.PackedSize
import util.Lists

/**
 * Function without arguments whose work is chosen by [caseIndex]; [first] and [second]
 * are the values the chosen branch works on.
 */
@Suppress("UNCHECKED_CAST")
class ViewModelLambda(
    val caseIndex: Int,
    val first: Any?,
    val second: Any?,
) : () -> Any? {

    /**
     * The caller must pair caseIndex with first and second of the types that branch casts to. A
     * mismatch fails with an exception at the cast, and so does null where a non-null type is cast
     * to. Each branch's last expression is the value returned: branches with no useful result
     * return Unit, and case 28 returns true.
     */
    override fun invoke(): Any? {
        // Indexes 0 to 28 have their own branches; any other value, negative ones included, falls
        // to the anchored-state branch at the end.
        return when (caseIndex) {
            0 -> {
                // The store comes from calling the producer in second and casting its result to
                // ViewModelStoreOwner, so the producer is invoked each time this branch runs, and
                // a result that is not an owner throws here.
                val viewModelStore = ((second as ProducerLambda).invoke() as ViewModelStoreOwner).viewModelStore
                val fragment: Fragment = first as HostFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = o_2.q(fragment)
                // Every view-model branch uses this argument order: class, store, null, the
                // fragment's default extras, null, the o_2.q value, null. The branch result is
                // whatever o0_2.j0 returns. The store and the extras can come from different
                // objects, as here, where the store is from the producer and the extras are from
                // the HostFragment in first.
                o0_2.j0(SharedViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, null)
            }

            1 -> {
                // Same as case 0, but the producer is a SheetProducer and the extras come from a
                // SheetFragment; both cases ask for SharedViewModel.
                val viewModelStore = ((second as SheetProducer).invoke() as ViewModelStoreOwner).viewModelStore
                val fragment: Fragment = first as SheetFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = o_2.q(fragment)
                o0_2.j0(SharedViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, null)
            }

            2 -> {
                // Unlike case 1, the producer is not invoked; its target property is read, so the
                // store comes straight from that object without a cast to ViewModelStoreOwner.
                val viewModelStore = (second as SheetProducer).target.viewModelStore
                val fragment: Fragment = first as SheetFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = o_2.q(fragment)
                o0_2.j0(SheetViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, null)
            }

            3 -> {
                // Builds a synthetic class descriptor and returns it only after it has been
                // initialized.
                val factory = first as ClassFactory
                val containerProvider = factory.containerProvider
                val module = factory.module
                // The containing declaration is whatever the factory's containerProvider function
                // returns for the factory's own module.
                val containingDeclaration = containerProvider(module)
                val className = ClassFactory.CLASS_NAME
                // The only supertype is the Any type of the module's built-ins, so the list holds
                // exactly one element.
                val supertypes = Lists.of(module.builtIns.getAnyType())
                val storageManager = second as LockedStorage
                // 4 and 2 are enum values passed as their unboxed ints
                val classDescriptor = SyntheticClassDescriptor(containingDeclaration, className, 4, 2, supertypes, storageManager)
                // The scope takes the descriptor itself, so it can only be made after the
                // constructor call. initialize then gets that scope, an empty set and null before
                // the descriptor is returned.
                classDescriptor.initialize(ClassScope(storageManager, classDescriptor), emptySet(), null)
                classDescriptor
            }

            4 -> {
                val builtIns = first as RuntimeBuiltIns
                val builtInsModule = builtIns.getBuiltInsModule()
                // The settings computation is another ProducerLambda bound to the same built-ins
                // with case 24; this branch only passes it along and does not invoke it.
                val settingsComputation = ProducerLambda(builtIns, 24)
                val storageManager = second as LockedStorage
                // Returns the new extension built on the built-ins module, the storage manager
                // from second and that computation.
                BuiltInsExtension(builtInsModule, storageManager, settingsComputation)
            }

            5 -> {
                val extension = first as BuiltInsExtension
                // getSettings() is called twice and its ownerModule read each time. One read is
                // the module searched, and the other goes into the a1_2 argument with the storage
                // manager.
                val ownerModule = extension.getSettings().ownerModule
                val classId = ClassFactory.CLASS_ID
                val module = extension.getSettings().ownerModule
                val storageManager = second as LockedStorage
                // Returns the default type of the class found under CLASS_ID; getDefaultType is
                // called directly on the lookup result.
                ClassLookup.findClass(ownerModule, classId, a1_2(storageManager, module)).getDefaultType()
            }

            6 -> {
                val declaration = first as JavaClassDeclaration
                val context = declaration.context
                val components = context.components as ResolverComponents
                // Builds a new ResolverComponents from the existing one's values, passed in the
                // constructor's order. The argument list has to keep that order if the
                // constructor's parameters change.
                val copiedComponents = ResolverComponents(
                    components.storageManager,
                    components.finder,
                    components.kotlinClassFinder,
                    components.deserializedDescriptorResolver,
                    components.signaturePropagator,
                    components.errorReporter,
                    components.propertyInitializerEvaluator,
                    components.samConversionResolver,
                    components.sourceElementFactory,
                    components.moduleClassResolver,
                    components.packagePartProvider,
                    components.supertypeLoopChecker,
                    components.lookupTracker,
                    components.module,
                    components.reflectionTypes,
                    components.annotationTypeQualifierResolver,
                    components.signatureEnhancement,
                    components.javaClassesTracker,
                    components.settings,
                    components.kotlinTypeChecker,
                    components.javaTypeEnhancementState,
                    components.javaModuleResolver,
                )
                val defaultQualifiers = context.defaultQualifiers
                val typeParameterLookup = context.typeParameterLookup as TypeParameterLookup
                // The new context pairs the copied components with the old context's
                // type-parameter lookup and default qualifiers. The cast to Lazy<Nothing?> only
                // checks at runtime that the value is a Lazy; the type argument is not checked.
                val newContext = ResolverContext(copiedComponents, typeParameterLookup, defaultQualifiers as Lazy<Nothing?>)
                val containingDeclaration = declaration.getContainingDeclaration()
                val additionalSupertype = second as ClassDeclaration
                val jClass = declaration.jClass
                // Returns a new declaration under the new context with the same containing
                // declaration and jClass as first, and with second passed as the added supertype.
                JavaClassDeclaration(newContext, containingDeclaration, jClass, additionalSupertype)
            }

            7 -> {
                // The packed size is read from the state's current value each time the branch
                // runs.
                val size = ((second as ValueState).value as PackedSize).packedValue
                val manager = first as SelectionManager
                // center keeps its starting value unless every lookup below succeeds and the drag
                // stays close enough to the line. Any null, an empty text, no dragging handle or a
                // drag too far from the line returns the starting value.
                val dragPosition = manager.getDragPosition()
                // Packed offset with NaN in both coordinates
                var center = 9205357640488583168L
                if (dragPosition != null) {
                    val text = manager.textState?.textDelegate?.annotatedText
                    if (text != null && text.text.length != 0) {
                        val handle = manager.draggingHandle.value as SelectionHandle?
                        if (handle != null) {
                            val selection = manager.getFieldValue().selection
                            // The selection is packed as two 32-bit halves, start in the high half
                            // and end in the low half. For example, (3L shl 32) or 7L gives 3 for
                            // Cursor and SelectionStart and 7 for SelectionEnd.
                            val offset = when (handle) {
                                SelectionHandle.Cursor, SelectionHandle.SelectionStart -> selection shr 32
                                SelectionHandle.SelectionEnd -> selection and 0xffffffffL
                            }.toInt()
                            val layoutResult = manager.textState?.getLayoutResult()
                            if (layoutResult != null) {
                                val annotatedText = manager.textState?.textDelegate?.annotatedText
                                if (annotatedText != null) {
                                    // The offset is mapped into the transformed text and clamped
                                    // to 0..length. With length 10, a mapped 12 becomes 10 and -1
                                    // becomes 0, so getLineForOffset always gets an offset within
                                    // the text.
                                    val transformedOffset = Ranges.clamp(
                                        manager.offsetMapping.originalToTransformed(offset),
                                        0,
                                        annotatedText.text.length
                                    )
                                    // The drag position is translated into the layout's inner
                                    // coordinates before its x is taken, so it can be compared
                                    // with line bounds from the same layout.
                                    val dragX = PackedOffset.getX(layoutResult.translateToInner(dragPosition.packedValue))
                                    val layout = layoutResult.layout
                                    val line = layout.getLineForOffset(transformedOffset)
                                    val lineLeft = layout.getLineLeft(line)
                                    val lineRight = layout.getLineRight(line)
                                    // min and max allow lineLeft to exceed lineRight. With
                                    // lineLeft 40, lineRight 10 and dragX 55, the range is 10..40
                                    // and x becomes 40.
                                    val x = Ranges.clamp(dragX, min(lineLeft, lineRight), max(lineLeft, lineRight))
                                    // A zero size skips the distance check. Otherwise, the
                                    // position is kept only when the gap between dragX and the
                                    // clamped x is at most half the int taken from the upper 32
                                    // bits of size; in the example above the gap is 15.
                                    if (PackedSize.areEqual(size, 0L) || !(abs(dragX - x) > (size shr 32).toInt() / 2)) {
                                        val paragraphs = layout.paragraphs
                                        val lineTop = paragraphs.getLineTop(line)
                                        // The y passed with x to k_2.b is the line's vertical
                                        // midpoint: top 20 and bottom 50 give (50 - 20) / 2 + 20 =
                                        // 35.
                                        center = k_2.b(x, (paragraphs.getLineBottom(line) - lineTop) / 2 + lineTop)
                                    }
                                }
                            }
                        }
                    }
                }
                // Wraps the packed value, starting or computed, as the branch result.
                PackedOffset(center)
            }

            8 -> {
                // Reads the layout node from the holder in second and stores it in the a field of
                // first; the branch returns Unit.
                val layoutNode = (second as LayoutHolder).getLayoutNode()
                (first as b0_2).a = layoutNode
                Unit
            }

            9 -> {
                // The store comes from the lambda's target cast to PreviewFragment, so this throws
                // if the target is any other type.
                val viewModelStore = ((second as ProducerLambda).target as PreviewFragment).viewModelStore
                val fragment: Fragment = first as PreviewFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = o_2.q(fragment)
                o0_2.j0(PreviewViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, null)
            }

            // Returns whatever ActionHandler.handle returns for the handler in first and the event
            // in second.
            10 -> ActionHandler.handle(first as ActionHandler, second as ActionEvent)

            11 -> {
                // Same pattern as case 9, with a TargetLambda whose target must be a
                // PickerFragment.
                val viewModelStore = ((second as TargetLambda).target as PickerFragment).viewModelStore
                val fragment: Fragment = first as PickerFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = o_2.q(fragment)
                o0_2.j0(PickerViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, null)
            }

            12 -> {
                // Builds a copy of a type-alias constructor around the constructor in second, or
                // returns null when the alias has no class declaration.
                val typeAliasConstructor = first as TypeAliasConstructor
                val storageManager = typeAliasConstructor.storageManager
                val underlyingConstructor = second as ConstructorDeclaration
                val annotations = (underlyingConstructor as r0).annotations
                // second is cast to ConstructorDeclaration, to FunctionDeclaration and to r0 for
                // its annotations, so the value passed must be all three.
                val underlyingFunction = second as FunctionDeclaration
                val kind = underlyingFunction.kind
                val typeAlias = typeAliasConstructor.typeAlias
                val source = typeAlias.getSource()
                // The copy gets the alias, the underlying constructor, first as the fourth
                // argument, the underlying annotations and kind, and the alias's source. It stays
                // uninitialized until the substitutor check below.
                val copy: FunctionDeclaration = TypeAliasConstructor(
                    storageManager,
                    typeAliasConstructor.typeAlias,
                    underlyingConstructor,
                    typeAliasConstructor,
                    annotations,
                    kind,
                    source
                )
                // The substitutor is built from the alias's expanded type only when
                // getClassDeclaration() is non-null.
                val substitutor = if (typeAlias.getClassDeclaration() == null) {
                    null
                } else {
                    TypeReplacer.create(typeAlias.getExpandedType())
                }
                if (substitutor != null) {
                    // A missing extension receiver stays null, and each context receiver is
                    // substituted in order, so the list keeps its length.
                    val extensionReceiver = underlyingFunction.extensionReceiverParameter?.substitute(substitutor)
                    val contextReceivers = underlyingFunction.getContextReceiverParameters()
                        .map { it.substitute(substitutor) }
                    // 1 is an enum value passed as its unboxed int
                    copy.initialize(
                        null,
                        extensionReceiver,
                        contextReceivers,
                        typeAlias.getDeclaredTypeParameters(),
                        typeAliasConstructor.getValueParameters(),
                        typeAliasConstructor.returnType!!,
                        1,
                        typeAlias.visibility
                    )
                    // Returns the copy after initialize has been given null, the substituted
                    // receivers, the alias's declared type parameters, first's value parameters
                    // and return type, and the alias visibility. returnType!! throws if first has
                    // no return type.
                    copy
                } else {
                    // Without a class declaration, the uninitialized copy is dropped and the
                    // branch returns null.
                    null
                }
            }

            13 -> {
                // The TargetLambda is invoked here to obtain the owner, unlike case 11, which
                // reads its target.
                val viewModelStore = ((second as TargetLambda).invoke() as ViewModelStoreOwner).viewModelStore
                val fragment: Fragment = first as OptionsFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = o_2.q(fragment)
                o0_2.j0(OptionsViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, null)
            }

            14 -> {
                val viewModelStore = ((second as TargetLambda).target as AdjustFragment).viewModelStore
                val fragment: Fragment = first as AdjustFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = o_2.q(fragment)
                o0_2.j0(AdjustViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, null)
            }

            15 -> {
                // Cases 15 and 16 both take extras from the CropImageFragment but get their stores
                // differently: 15 invokes the CropProducer, and 16 reads its target.
                val viewModelStore = ((second as CropProducer).invoke() as ViewModelStoreOwner).viewModelStore
                val fragment: Fragment = first as CropImageFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = o_2.q(fragment)
                o0_2.j0(SessionViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, null)
            }

            16 -> {
                val viewModelStore = (second as CropProducer).target.viewModelStore
                val fragment: Fragment = first as CropImageFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = o_2.q(fragment)
                o0_2.j0(CropViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, null)
            }

            17 -> {
                val viewModelStore = (second as EditBackgroundProducer).target.viewModelStore
                val fragment: Fragment = first as EditBackgroundFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = o_2.q(fragment)
                o0_2.j0(EditBackgroundViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, null)
            }

            18 -> {
                // Cases 18 to 23 pair up by screen. The even case invokes the producer and asks
                // for SharedViewModel, and the odd case reads the producer's target and asks for
                // that screen's own view model.
                val viewModelStore = ((second as GalleryProducer).invoke() as ViewModelStoreOwner).viewModelStore
                val fragment: Fragment = first as GalleryFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = o_2.q(fragment)
                o0_2.j0(SharedViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, null)
            }

            19 -> {
                val viewModelStore = (second as GalleryProducer).target.viewModelStore
                val fragment: Fragment = first as GalleryFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = o_2.q(fragment)
                o0_2.j0(GalleryViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, null)
            }

            20 -> {
                val viewModelStore = ((second as GraphicProducer).invoke() as ViewModelStoreOwner).viewModelStore
                val fragment: Fragment = first as GraphicFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = o_2.q(fragment)
                o0_2.j0(SharedViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, null)
            }

            21 -> {
                val viewModelStore = (second as GraphicProducer).target.viewModelStore
                val fragment: Fragment = first as GraphicFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = o_2.q(fragment)
                o0_2.j0(GraphicViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, null)
            }

            22 -> {
                val viewModelStore = ((second as StockProducer).invoke() as ViewModelStoreOwner).viewModelStore
                val fragment: Fragment = first as StockFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = o_2.q(fragment)
                o0_2.j0(SharedViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, null)
            }

            23 -> {
                val viewModelStore = (second as StockProducer).target.viewModelStore
                val fragment: Fragment = first as StockFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = o_2.q(fragment)
                o0_2.j0(StockViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, null)
            }

            24 -> {
                // Invokes the TargetLambda for the owner, as in case 13.
                val viewModelStore = ((second as TargetLambda).invoke() as ViewModelStoreOwner).viewModelStore
                val fragment: Fragment = first as HomeListFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = o_2.q(fragment)
                o0_2.j0(HomeListViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, null)
            }

            25 -> {
                // Reads the target as a CollectionFragment, as in cases 9, 11 and 14.
                val viewModelStore = ((second as TargetLambda).target as CollectionFragment).viewModelStore
                val fragment: Fragment = first as CollectionFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = o_2.q(fragment)
                o0_2.j0(CollectionViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, null)
            }

            26 -> {
                // Cases 26 and 27 both invoke the LayersProducer once per run and differ only in
                // the view-model class asked for.
                val viewModelStore = ((second as LayersProducer).invoke() as ViewModelStoreOwner).viewModelStore
                val fragment: Fragment = first as LayersFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = o_2.q(fragment)
                o0_2.j0(OptionsStateViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, null)
            }

            27 -> {
                val viewModelStore = ((second as LayersProducer).invoke() as ViewModelStoreOwner).viewModelStore
                val fragment: Fragment = first as LayersFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = o_2.q(fragment)
                o0_2.j0(EditorViewModel::class, viewModelStore, null,
                    defaultViewModelCreationExtras, null, scope, null)
            }

            28 -> {
                val sheetState = first as BottomSheetState
                // The callback is cast to a one-argument function returning Any?. Its result for
                // PartiallyExpanded must be a Boolean, or the cast on the next line throws.
                val confirmValueChange = sheetState.swipeState.confirmValueChange as (Any?) -> Any?
                if (confirmValueChange.invoke(SheetPosition.PartiallyExpanded) as Boolean) {
                    // A SheetLaunchBlock for this sheet state is launched in the TaskScope from
                    // second only when the callback accepts PartiallyExpanded.
                    val block = SheetLaunchBlock(sheetState, null)
                    TaskLauncher.launch(second as TaskScope, null, null, block, 3)
                }
                // Returns true whether or not the callback accepted the change.
                true
            }

            else -> {
                // Moves the anchored state to the value in second.
                val anchoredState = first as AnchoredState
                val anchoredScope = anchoredState.scope as AnchoredScope
                val position = anchoredState.getAnchors().positionOf(second)
                // A NaN position skips the offset and velocity updates. isNaN is needed here
                // because NaN compares unequal even to itself.
                if (!position.isNaN()) {
                    // For a real position, m gets the position on the scope's offset state and 0
                    // on its velocity state, and then the drag target is cleared.
                    val target = anchoredScope.state
                    (target.offsetState as ParcelableSnapshotMutableFloatState).m(position)
                    (target.velocityState as ParcelableSnapshotMutableFloatState).m(0.0f)
                    anchoredState.setDragTarget(null)
                }
                // The current value is set to second every time, even when its position is NaN;
                // the branch returns Unit.
                anchoredState.setCurrentValue(second)
                Unit
            }
        }
    }
}
