/*
 * h_2 that holds nothing: it always reports empty, finds no entry and prints EMPTY, and it leaves
 * m to k5.d_2.A.
 */
package oo

import app.iter.v_2
import lp.c_2

class f_2 : h_2 {
    override fun isEmpty(): Boolean = true
    override fun iterator(): Iterator<b_2> = v_2.a

    override fun a(fqName: c_2): b_2? = null

    override fun m(fqName: c_2): Boolean = k5.d_2.A(this, fqName)

    override fun toString() = "EMPTY"
}
