/*
 * Packs five untyped slots and an integer selector into one Function0, so either of two deferred
 * actions can be built now and run later by invoke. Each branch casts the slots to the types it
 * expects, and a slot holding the wrong type makes the cast fail.
 */
package app.functional

import app.database.tasks.LutItemDao
import app.support.MultiPurposeHolder
import host.Dispatcher
import host.Owner
import layout.LayoutDirection
import model.TypeParameter
import settings.ModeSettings
import types.DeclarationHolder

class DeferredCall(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val type: Int
) : Function0<Any> {
    override fun invoke(): Any {
        // Selector 0 expands a type parameter, and every other value dispatches.
        when (this.type) {
            0 -> {
                val viewModel = (this.first as LutItemDao).viewModel as MultiPurposeHolder
                val declaration = (this.fourth as DeclarationHolder).declaration()
                // A null declaration gives a null type, which is still passed on to copy.
                val type = declaration?.type()
                val attributes = AdjustMenuItemView.copy(
                    AdjustMenuItemView.copy(this.third as AdjustMenuItemView, 0, false, null, type, 31),
                    0,
                    (this.fifth as ModeSettings).isEnabled(),
                    null,
                    null,
                    59
                )
                return viewModel.expandTypeParameter(this.second as TypeParameter, attributes)
            }
            else -> {
                (this.first as Dispatcher).dispatch(
                    this.second as Function0<*>,
                    this.third as Owner,
                    this.fourth as String,
                    this.fifth as LayoutDirection
                )
                // The result of dispatch is dropped, so this branch always yields Unit.
                return Unit
            }
        }
    }
}
