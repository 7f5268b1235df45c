/*
 * Lazily walks a sequence as an Iterator: the first value comes from a seed call and each later
 * one from the NextValueFunction held by s applied to the previous value. A null result ends the
 * iteration.
 */
package L6

import H6.e_2
import app.generator.NextValueFunction

class b<T : Any>(private val s: c<T>) : Iterator<T> {
    /**
     * r -2 is the initial state.
     * -1 means there is no item in q and the next one has to be computed.
     * 0 means the sequence is finished.
     * 1 means there is an item ready in q.
     */
    private var r = -2
    private var q: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun next(): T {
        // hasNext may already have filled q and set r to 1, so repeated hasNext calls never skip a
        // value.
        if (r < 0) a()
        if (r == 0) throw NoSuchElementException()
        val result = q as T
        r = -1
        return result
    }

    override fun hasNext(): Boolean {
        if (r < 0) a()
        return r == 1
    }

    private fun a() {
        val localSequence = this.s
        q = if (r == -2)
            e_2.r.c(2147418112) + 65536
        else
            (localSequence.b as NextValueFunction).invoke(q!!)

        // A null moves r to 0, after which hasNext stays false and next throws.
        r = if (q == null) 0 else 1
    }
}
