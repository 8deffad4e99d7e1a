/*
 * Gives Kotlin types a shared base. Its toString renders annotations, the type constructor, any
 * type arguments and a nullability mark in that order. withAttributes and withNullability pass
 * their argument to the abstract replace methods that each subclass supplies.
 */
package types

import typemodel.Annotated
import typemodel.Nullable
import rendering.DescriptorRenderer

abstract class AbstractKotlinType: KotlinType(), Annotated, Nullable {
    abstract fun replaceAttributes(newAttributes: TypeAttributes) : AbstractKotlinType

    abstract fun replaceNullability(nullable: Boolean) : AbstractKotlinType


    override fun toString(): String {
        var string = ""

        val omags = annotations

        // Each annotation is put in brackets with a trailing space, so annotations come before the
        // constructor, as in "[A] [B] ".
        omags.forEach { string += "[${DescriptorRenderer.DEFAULT.renderAnnotation(it, null)}] " }

        string += typeConstructor()

        if(!typeArguments().isEmpty()) {
            string += typeArguments().joinToString(
                separator = ", ",
                prefix = "<",
                postfix = ">" )
        }

        if(isMarkedNullable()) string += "?"

        return string
    }

    override fun withAttributes(attributes: TypeAttributes): KotlinType = replaceAttributes(attributes)

    override fun withNullability(nullable: Boolean): KotlinType = replaceNullability(nullable)

}
