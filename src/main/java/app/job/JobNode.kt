package app.job

import app.util.lockfree.LockFreeNode
import app.util.lockfree.RemovedNode
import callbacks.Transformer

/**
 * Node of a job's lock-free list, bound to the job that owns it.
 */
internal abstract class JobNode : LockFreeNode(), FragmentHost, NodeListOwner, Transformer {

    override val isScoped: Boolean get() = true

    /**
     * The [Job] that this completion node is part of.
     */
    lateinit var job: JobSupport

    override val list: NodeList? get() = null

    val parent: ParentJob get() = job

    override fun toString() = "${javaClass.simpleName}@${JobUtils.hexAddress(this)}[job@${JobUtils.hexAddress(job)}]"

    /**
     * Unlink this node from the job's list.
     */
    override fun detach(){
        fun isJobNode(state: Any?): Boolean{
            return (state === this)
        }

        // Each pass rereads the job state; it repeats only when the state changed under a failed
        // CAS.
        while(true){
            val state = job.state

            // This node alone is the job's state: reset the state to empty
            if(state is JobNode){
                // Another node is the sole state, so this one has nothing to detach.
                if(! isJobNode(state)){
                    return
                }
                // Retry while the state is still this node; once it changes, the outer loop reads
                // it again.
                do {
                    if(JobSupport.stateUpdater.compareAndSet(job, state, JobUtils.empty)){
                        return
                    }
                } while(JobSupport.stateUpdater.get(job) === state)
                // State changed meanwhile: read it again
                continue
            }
            // The node sits in a list: unlink it there
            if(state is NodeListOwner){
                if(state.list != null){
                    while(true){
                        val prev = next
                        //Already removed
                        if(prev is RemovedNode){
                            val ref = prev.ref
                            return
                        }
                        // A self-link ends detaching with no change.
                        if(prev === this) {
                            val node = prev as LockFreeNode
                            return
                        }
                        val node = prev as LockFreeNode
                        //Removed marker is created once per node
                        var removedNode: RemovedNode? =
                                LockFreeNode.removedUpdater.get(node) as RemovedNode?
                        if(removedNode == null){
                            removedNode = RemovedNode(node)
                            LockFreeNode.removedUpdater.lazySet(node, removedNode)
                        }
                        //Only call removeFromList when cas was performed
                        do {
                            // Once next holds the marker, later detach calls return early; only
                            // the thread whose CAS wins calls removeFromList.
                            if(LockFreeNode.nextUpdater.compareAndSet(this, prev, removedNode)){
                                node.removeFromList()
                                return
                            }
                        } while(LockFreeNode.nextUpdater.get(this) === prev)
                    }
                }
            }
            // Any other state, or an owner without a list, leaves nothing to unlink.
            return
        }
    }

    abstract fun handleException(cause: Throwable)


}
