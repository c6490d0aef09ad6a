/*
 * Holds one installed agent resource; its string form serves as both its identity and its cache
 * key.
 */
package com.quameza.boosterpilot

class AgentResource(var ip: String = "", var agentId: String = "",
                    var resourcePath: String = "", var version: String = "",
                    var type: Int = 0, var installTime: Long = 0, var updateTime: Long = 0) {

    override fun equals(other: Any?): Boolean {
        return if (other is AgentResource) {
            // Equality compares toString, which leaves out type, so two objects that differ only
            // in type are equal and hash alike.
            toString() == other.toString()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return toString().hashCode()
    }

    override fun toString(): String {
        return "${ip}_${agentId}_${resourcePath}_${version}_${installTime}_${updateTime}"
    }
}
