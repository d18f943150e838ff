/*
 * Keeps the measure nodes of one laboratory and relays commands and data queries to them.
 * setLaboratory must come before queryMeasureNodes, which rebuilds mNodes from that lab's nodes.
 * queryMeasureData asks every node for fresh data and reports once.
 */
package com.dalmenex.lgsc

class LGMeaManager {
    var mNodes = ArrayList<LGMeasure>()
    var lab: LGLaboratory? = null

    public fun setLaboratory(lab: LGLaboratory?) {
        this.lab = lab
    }

    /**
     * Throws for a position outside 0 until getMeasureNodeCount().
     */
    public fun getMeasureNode(position: Int): LGMeasure {
        return mNodes[position]
    }

    public fun getMeasureNodeCount(): Int {
        return mNodes.size
    }

    public fun sendMeasureCommand(mea: LGMeasure, command: String, params: String, listener: LGQueryLisener?): Boolean {
        synchronized(mNodes) {
            // The node's Boolean is returned unchanged, and the lock is held while the command is
            // handed over.
            return mea.sendCommand(command, params, object : LGQueryLisener {
                override fun onQueryFinish(success: Boolean) {
                    listener?.onQueryFinish(success)
                }
            })
        }
    }

    public fun queryMeasureNodes(listener: LGQueryLisener?) {
        // Cleared first; with no signed-in user or no lab set, the list stays empty and the
        // listener is not called.
        mNodes.clear()
        if (LGUser.getCurrentUser() != null) {
            this.lab?.QueryNodes(object : LGQueryLisener {
                override fun onQueryFinish(success: Boolean) {
                    if (success) {
                        val nodes = lab!!.nodes
                        for (node in nodes) {
                            synchronized(mNodes ) {
                                mNodes.add(LGMeasure(node))
                            }
                        }
                    }
                    listener?.onQueryFinish(success)
                }
            })
        }
    }

    public fun queryMeasureData(listener: LGQueryLisener?) {
        synchronized(mNodes) {
            // For two nodes, count starts at 2 and the listener fires when the second answer
            // brings it to 0. With no nodes, any listener given gets true at once.
            var count = mNodes.size
            if (count == 0 && listener != null) {
                listener.onQueryFinish(true)
            }

            for (measure in mNodes) {
                measure.fetchLatestData(object: LGQueryLisener {
                    override fun onQueryFinish(success: Boolean) {
                        // Answers come on several threads, so the countdown takes the list's lock;
                        // only the last callback's success is passed on, so earlier failures are lost.
                        synchronized(mNodes) {
                            count--
                            if (count == 0) {
                                listener?.onQueryFinish(success)
                            }
                        }
                    }
                })
            }
        }
    }
}
