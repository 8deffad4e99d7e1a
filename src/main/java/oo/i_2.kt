/*
 * Implements h_2 in one of three modes held in a. Mode 0 wraps a list of b_2 items, mode 1
 * combines delegate h_2 instances, and mode 2 matches a single c_2 name. Every method switches on
 * a, and mode 2 is served by the else branches.
 */
package oo

import app.iter.v_2
import lp.c_2
import mq.t_2
import no.e0_2

class i_2 : h_2 {
    @JvmField val a: Int
    @JvmField val b: Any?

    constructor(list: List<*>, mode: Int) {
        a = mode
        b = list
    }

    constructor(fqNameToMatch: c_2) {
        a = 2
        b = fqNameToMatch
    }

    constructor(delegates: Array<h_2>) {
        a = 1
        b = kn.m_2.g1(delegates)
    }

    override fun a(fqName: c_2): b_2? = when (a) {
        0 -> k5.d_2.q(this, fqName)
        1 -> mq.o_2.x(mq.o_2.D(kn.o_2.e0(b as List<*>), e0_2(fqName, 1))) as b_2?
        else -> if (fqName == b as c_2) dp.c_2.a else null
    }

    override fun isEmpty(): Boolean = when (a) {
        0 -> (b as List<*>).isEmpty()
        // Delegates count as empty only if every one of them is empty. With no delegates at all
        // the result is also true, since all on an empty Iterable is true.
        1 -> (b as Iterable<*>).all { (it as h_2).isEmpty() }
        else -> false
    }

    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<b_2> = when (a) {
        0 -> (b as List<b_2>).iterator()
        // Flattens the annotations of every delegate
        1 -> mq.i_2(mq.j(kn.o_2.e0(b as List<*>), l_2.d, t_2.a)) as Iterator<b_2>
        else -> v_2.a
    }

    override fun m(fqName: c_2): Boolean = when (a) {
        0 -> k5.d_2.A(this, fqName)
        1 -> (kn.o_2.e0(b as List<*>).b as Iterable<*>).any { (it as h_2).m(fqName) }
        else -> k5.d_2.A(this, fqName)
    }

    override fun toString(): String = when (a) {
        0 -> (b as List<*>).toString()
        else -> super.toString()
    }
}
