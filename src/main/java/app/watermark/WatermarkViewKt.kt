package app.watermark

import android.graphics.Bitmap
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.editor.core.SubscriptionViewModel
import app.flow.IntentFactory
import views.setOnClick
import app.watermark2.FragmentLambda
import app.watermark2.attachBitmapAfterDelay
/* waits for kotlinx-serialization's renamed internals (see throwUnexpectedSerialType)
import kotlin.jvm.internal.g0_2
*/
import kotlinx.coroutines.launch
/* waits for kotlin-reflect's renamed internals (see shouldSkipDeclaration)
import no.e_2
import no.j
import no.k0_2
*/
import ixvelio.app.remove.R
import androidx.navigation.NavController as j0_2
/* waits for kotlin-reflect's renamed internals (see shouldSkipDeclaration)
import wo.w_2
*/

/* waits for: kotlin-reflect's descriptor internals (no.k0_2 CallableMemberDescriptor, op.d_2, sp.d_2,
   ko.d_2, wo.w_2), not its public API: the JvmAbi check of a companion's field
fun shouldSkipDeclaration(declaration: k0_2): Boolean {
    val isFakeOverride = declaration.getKind() == 2
    if (isFakeOverride) {
        return false
    }
    val containingDeclaration: j = declaration.e_4()
    if (op.d_2.l(containingDeclaration)) {
        val outerDeclaration = containingDeclaration.e_4()
        if (op.d_2.n(outerDeclaration, 1) || op.d_2.n(outerDeclaration, 3)) {
            val classDescriptor = containingDeclaration as e_2
            val isMappedCompanion =
                op.d_2.l(classDescriptor) && kn.o_2.f0(ko.d_2.a, (sp.d_2.f(classDescriptor)?.f()))
            if (!isMappedCompanion) {
                return true
            }
        }
    }
    if (op.d_2.l(declaration.e_4())) {
        val backingField = declaration.g0()
        if (backingField?.getAnnotations()?.m(w_2.a) == true) {
            return true
        }
        if (declaration.getAnnotations().m(w_2.a)) {
            return true
        }
    }
    return false
}

*/

/* waits for: kotlinx-serialization's internals (zq.d_2 AbstractPolymorphicSerializer, cr.d_2,
   dr.w0_2 and kotlin.jvm.internal.g0_2 under renamed names)
fun throwUnexpectedSerialType(serializer: zq.d_2, encoder: cr.d_2, value: Any) {
    encoder.b()
    val baseClass = serializer.a
    if (baseClass.java.isInstance(value)) {
        g0_2.f(1, null)
    }
    val valueClass = value::class
    val simpleName = valueClass.simpleName
    // simpleName is null for anonymous classes, so the class's toString is used instead.
    return dr.w0_2.h(simpleName ?: valueClass.toString(), baseClass)
}
*/

fun String?.stripLeadingDashes(): String? {
    if (this == null)
        return null
    // Only one prefix is removed: "--a" and "-a" give "a", while "---a" gives "-a".
    if (this.startsWith("--"))
        return this.substring(2, this.length)
    return if (this.startsWith("-")) this.substring(1, this.length) else this
}

fun Fragment.findWatermarkContainer(): View? {
    return view?.findViewById<View>(R.id.watermark_container)
}

fun Fragment.bindWatermarkViewModel(viewModel: SubscriptionViewModel) {
    // The view is null before it is created and after it is destroyed, and binding is skipped
    // then.
    if (findWatermarkContainer() == null) {
        return
    }
    findWatermarkContainer()?.apply {
        setOnClick(FragmentLambda(0, this@bindWatermarkViewModel))
    }
    // The view lifecycle owner stops updates when the view is destroyed, even if the fragment
    // lives on.
    IntentFactory.observe(viewModel.watermarkEnabled, viewLifecycleOwner, FragmentLambda(1, this))
}

fun Fragment.launchWithBitmap(view: View?, bitmap: Bitmap) {
    // The coroutine is cancelled when the fragment's view is destroyed.
    viewLifecycleOwner.lifecycleScope.launch {
        attachBitmapAfterDelay(this@launchWithBitmap, view ?: return@launch, bitmap)
    }
}

fun View.measureView(width: Int, height: Int, widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val measuredWidth = this.measuredWidth
    val measuredHeight = this.measuredHeight
    val visibility = this.visibility
    var targetWidth = width
    var targetHeight = height
    // A GONE view is measured at size 0 so it takes no space, whatever size was asked for.
    if (visibility == View.GONE) {
        targetWidth = 0
        targetHeight = 0
    }
    this.measure(
        View.MeasureSpec.makeMeasureSpec(targetWidth, widthMeasureSpec),
        View.MeasureSpec.makeMeasureSpec(
            targetHeight,
            heightMeasureSpec
        )
    )
    this.measuredWidth
    this.measuredHeight
}

fun View.measureViewAtMost(width: Int, height: Int) {
    measureView(
        width,
        height,
        View.MeasureSpec.AT_MOST,
        View.MeasureSpec.AT_MOST
    )
}

/**
 * The nearest ancestor that is a NavHostFragment, or whose manager has one as primary navigation
 * fragment, wins over the view lookups below.
 */
fun Fragment.findNavController(): j0_2 =
    generateSequence(this) { it.parentFragment }
        .firstNotNullOfOrNull { fragment ->
            when (fragment) {
                is NavHostFragment -> fragment.navController
                else -> fragment.parentFragmentManager.primaryNavigationFragment
                    ?.let { it as? NavHostFragment }
                    ?.navController
            }
        }
        ?: view?.let { runCatching { androidx.navigation.Navigation.findNavController(it) }.getOrNull() }
        ?: run {
            // A dialog's content lives in its own window, outside the fragment's view, so its
            // decor view is searched last before throwing.
            val dialogFragment = this as? DialogFragment
            dialogFragment?.dialog?.window?.decorView?.let { runCatching { androidx.navigation.Navigation.findNavController(it) }.getOrNull() }
        }
        ?: error("Fragment $this does not have a NavController set")

// For each 3-bit group: bit 0 is kept, bit 1 becomes (bit 1 or bit 2), bit 2 becomes (bit 1 and bit 2).
fun remapFlagBits(flags: Int): Int {
    val lowBits = 0x12492492 and flags
    val highBits = 0x24924924 and flags
    // Example: flags 4 (only bit 2 set) gives 2, and 6 stays 6. Bit 31 is in an incomplete group,
    // and the kept mask passes it through unchanged.
    return (flags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits)
}
