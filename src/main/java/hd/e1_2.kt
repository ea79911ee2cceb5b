/*
 * e1_2 holds a job and, through d(), detaches itself from that job's state. d() rereads the state
 * in a loop. If the state is this node, d() swaps in b_2.l. If the state is another e1_2, d()
 * leaves it alone. If the state is a v0_2 with a non-null c(), d() unlinks this node using
 * compare-and-set. isActive is always true and c() is always null.
 */
package hd

import ld.j_2
import ld.p_2
import na.b_2

public abstract class e1_2 : q_2(), m0_2, v0_2 {
    /**
     * The job must be assigned before d() or toString() runs; otherwise, lateinit throws.
     */
    lateinit var job: f1_2

    override val isActive: Boolean get() = true

    override fun c(): i1_2? = null

    override fun d() {
        val job = job
        // The loop repeats only when the compareAndSet fails because the state changed
        // concurrently.
        while (true) {
            val state = job.J()
            if (state is e1_2) {
                if (state !== this) return
                // This node is the job's only handler: put the job back into the empty active state
                if (f1_2.d.compareAndSet(job, state, b_2.l)) return
            } else {
                if (state is v0_2 && state.c() != null) {
                    // Unlink this node from the job's handler list
                    while (true) {
                        val next = k()
                        // If the successor is already a p_2 marker or a self-link, there is
                        // nothing to unlink.
                        if (next is p_2) return
                        if (next === this) return
                        val nextNode = next as j_2
                        // nextNode's p_2 wrapper is created once and cached, so repeated attempts
                        // reuse it.
                        var removed = j_2.f.get(nextNode) as p_2?
                        if (removed == null) {
                            removed = p_2(nextNode)
                            j_2.f.lazySet(nextNode, removed)
                        }
                        if (j_2.d.compareAndSet(this, next, removed)) {
                            nextNode.g()
                            return
                        }
                    }
                }
                return
            }
        }
    }

    override fun toString(): String = "${javaClass.simpleName}@${b0_2.a(this)}[job@${b0_2.a(job)}]"
}
