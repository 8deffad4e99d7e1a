/*
 * Kind 0 registers a definition in the module passed in and binds it to Context and Application as
 * extra types. Any other kind builds an object from the context, passes the Bundle to its t and
 * returns it.
 */
package app.di

import android.app.Application
import android.content.Context
import android.os.Bundle

import c0.g2_2

import com.android.billingclient.api.q_2
import com.facebook.appevents.h_2

import g1.v_2

import kotlin.jvm.internal.Lambda

import ts.b_2

class AppModuleLambda(private val context: Context, private val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val module = o as xs.a_2
                val definition = g2_2(context, 7)
                val scopeQualifier = at.a_2.c
                val beanDefinition = b_2(scopeQualifier, Application::class, null, definition, 1)
                val factory = v_2.t(beanDefinition, module)
                // The factory joins module.c only when module.a is set, but the type mappings
                // below are stored either way.
                if (module.a) {
                    module.c.add(factory)
                }
                // the definition is also bound to Context and Application
                val secondaryTypes = arrayOf(Context::class, Application::class)
                // The bound types become the existing ones followed by Context and Application.
                // The capacity leaves room for those two.
                val types = beanDefinition.f as Collection<*>
                val list = ArrayList<Any?>(types.size + 2)
                list.addAll(types)
                list.addAll(secondaryTypes)
                beanDefinition.f = list
                var i = 0
                while (i < 2) {
                    val type = secondaryTypes[i]
                    i++
                    val factoryDefinition = factory.a
                    // Each extra type gets its own key from h_2.x and the factory definition's c
                    // and a. Both keys map to the same factory in module.d, so a lookup by Context
                    // or Application reaches it.
                    val mapping = h_2.x(type, factoryDefinition.c, factoryDefinition.a)
                    module.d.put(mapping, factory)
                }
                return Unit
            }

            else -> {
                val bundle = o as Bundle
                val navController = q_2.c(context)
                navController.t(bundle)
                return navController
            }
        }
    }
}
