/*
 * Calls a method chosen by class name and method name through reflection. invokeByName resolves
 * the class and picks a method, first by an exact signature and then by name alone.
 * invokeWithDefaults then builds the full argument array: the given values first, zero values for
 * any missing ones, then the continuation, then zeroed changed-flag ints, then all-ones
 * default-mask ints. findMethod does the signature match. It accepts a method whose name equals
 * the wanted name or starts with it plus a hyphen.
 */
package app.core3

import com.mbridge.msdk.dycreator.e.ApV.oNrpCgWzw

import java.lang.reflect.Method
import java.lang.reflect.Modifier

import stringconstants.StringConstants

import runtime.RestorePurchasesContinuation

fun invokeByName(className: String, methodName: String, continuation : RestorePurchasesContinuation, vararg params: Any?) {
    val clazz = Class.forName(className)
    // Null arguments are dropped here, so the type list can be shorter than params, and the exact
    // match below then looks for fewer parameters.
    val paramTypes = params.mapNotNull { it?.javaClass }.toTypedArray()
    val method = try {
        // The expected signature is the argument types, then the continuation, then trailing ints.
        // There is one int when there are no arguments, otherwise ceil(n/10): 3 arguments need 1
        // int, 12 need 2. findMethod throws NoSuchMethodException, which is a
        // ReflectiveOperationException, so a miss falls through to the catch.
        clazz.declaredMethods.findMethod(methodName, *paramTypes, RestorePurchasesContinuation::class.java, *(0 until paramTypes.isEmpty().let { if(it) 1 else kotlin.math.ceil(paramTypes.size / 10.0).toInt() }).map { Int::class.java }.toTypedArray())
    } catch (e: ReflectiveOperationException) {
        try {
            // The fallback ignores parameters entirely and takes the first method whose name
            // matches. Class.getDeclaredMethods returns methods in no particular order, so with
            // overloads the pick is not fixed.
            clazz.declaredMethods.firstOrNull { method ->
                method.name == methodName || method.name.startsWith("$methodName-")
            }
        } catch (e2: ReflectiveOperationException) { null }

    }


    if(method == null){
        throw NoSuchMethodException(oNrpCgWzw.ldbUmtuZdUXogIW + className + "." + methodName + " not found")
    }
    // Needed so that private or otherwise inaccessible declared methods can still be invoked.
    method.isAccessible = true
    if (Modifier.isStatic(method.modifiers)) {
        method.invokeWithDefaults(null, continuation, *params)
    } else {
        // Instance methods need a public no-argument constructor; getConstructor throws
        // NoSuchMethodException if there is none.
        val instance = clazz.getConstructor().newInstance()
        method.invokeWithDefaults(instance, continuation, *params)
    }
}

// After the continuation come the changed-flag ints, then the default-mask ints.
fun Method.invokeWithDefaults(instance: Any?, continuation: RestorePurchasesContinuation, vararg realParams: Any?) {
    val paramTypes = parameterTypes
    // If no continuation parameter exists, this is -1, and the count check below decides whether
    // the call goes ahead.
    val continuationIdx = paramTypes.indexOfLast { it == RestorePurchasesContinuation::class.java }
    val instanceSize = if (instance != null) 1 else 0
    // Example: an instance method with 3 real parameters has the continuation at index 3, so
    // ceil((1+3)/10) = 1 changed int.
    val changedParamsSize = if (continuationIdx == 0) 1 else kotlin.math.ceil((instanceSize + continuationIdx) / 10.0).toInt()
    val changedStart = continuationIdx + 1
    val defaultStart = changedParamsSize + changedStart
    val total = parameterTypes.size
    // Mask ints are added only when parameters remain after the changed ints, one per 31 real
    // parameters: 3 parameters give 1 mask int.
    val defaultParamsSize = if (total != defaultStart) kotlin.math.ceil(continuationIdx / 31.0).toInt() else 0


    // For a static method with 3 real parameters, 3 + 1 continuation + 1 changed + 1 mask = 6 must
    // equal the declared count, otherwise the call is refused.
    if(defaultParamsSize + defaultStart != total){
        throw IllegalStateException("params don't add up to total params")
    }

    // Arguments are matched by position. Any realParams beyond continuationIdx are ignored, and
    // any missing ones get the zero value of the parameter's type.
    val finalParams = Array(total) { index ->
        when (index) {
            in 0..<continuationIdx -> realParams.getOrElse(index) {
                // === Proper default values based on parameter type ===
                when (parameterTypes[index].name) {
                    "int"     -> 0
                    "long"    -> 0L
                    "boolean" -> false
                    "double"  -> 0.0
                    "float"   -> 0f
                    "short"   -> 0.toShort()
                    "byte"    -> 0.toByte()
                    // The type name held in StringConstants.parameterTypeName receives the zero
                    // character.
                    StringConstants.parameterTypeName -> '\u0000'
                    else      -> null   // Reference types (String, object, etc.) → null
                }
            }
            continuationIdx -> continuation
            in changedStart..<defaultStart -> 0
            in defaultStart..<total -> 0b111111111111111111111
            else -> throw IllegalStateException("Unexpected index")
        }
    }
    // Method.invoke wraps any exception thrown by the target method in InvocationTargetException.
    invoke(instance, *finalParams)
}

fun Array<out Method>.findMethod(name: String, vararg targetTypes: Class<*>): Method {
    return this.find { method ->
        (method.name == name || method.name.startsWith("$name-")) &&
                method.parameterTypes.size == targetTypes.size &&
                method.parameterTypes.indices.all { i ->
                    val paramType = method.parameterTypes[i]
                    val targetType = targetTypes[i]
                    // Comparing KClass values treats a primitive and its wrapper as equal, so a
                    // boxed Integer argument matches an int parameter. isAssignableFrom
                    // additionally admits subtypes.
                    paramType.kotlin == targetType.kotlin
                            || paramType.isAssignableFrom(targetType)
                }
    } ?: throw NoSuchMethodException("$name not found")
}
