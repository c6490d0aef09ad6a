/*
 * Keeps at most one Koin scope for the connected robot, keyed by serial number or by address and
 * ports, and holds the session and resources resolved from it. open either refreshes the matching
 * connection or closes the old one and builds a new scope. It then registers the session with the
 * provider and opens lifecycle resources. close tears all of this down. Every state change happens
 * under one lock, so open, registerResource, withActiveScope and close never interleave.
 */
package com.quameza.boosterpilot.data.session

import booster.proto.Entity.RobotInfo

import com.quameza.boosterpilot.utils.log.BLog

import java.util.UUID

import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

class RobotConnectionScopeManager(
    private val koin: Koin,
    private val activeSessionProvider: DefaultActiveRobotSessionProvider
) {
    private val lock = Any()
    /**
     * Null while no robot is connected; open replaces it only after the previous connection has
     * been fully closed.
     */
    private var activeConnection: ActiveConnection? = null

    /**
     * Reuses the current robot-scoped graph when the target robot has not changed.
     * The scope stays open until [close] is called or the connection switches to another robot.
     */
    fun open(
        robotInfo: RobotInfo
    ): ConnectedRobotSession = synchronized(lock) {
        val key = connectionKey(robotInfo)
        val existing = activeConnection?.takeIf { active ->
            active.connectionKey == key
        }
        if (existing != null) {
            // The same robot may report changed details, so the session receives the fresh info
            // before its resources are reopened.
            existing.session.updateRobotInfo(robotInfo)
            try {
                // open is called again on each reuse with no close in between.
                openLifecycleResources(existing.lifecycleResources)
            } catch (error: Exception) {
                // A failed reopen drops the whole connection instead of leaving it half open.
                closeActiveConnection()
                throw error
            }
            return@synchronized existing.session
        }

        // The robot is different or nothing is connected, so the old scope and its resources are
        // released first.
        closeActiveConnection()

        // The random id makes each connection a fresh scope instance, so no instance from an
        // earlier robot is shared.
        val scope = koin.createScope(
            "robot-connection-${UUID.randomUUID()}",
            TypeQualifier(RobotConnectionScope::class)
        )

        return@synchronized try {
            val session = scope.get<ConnectedRobotSession> { openParameters(robotInfo) }
            val lifecycleResources = scope.getAll<RobotScopedLifecycleResource>()
            // Lifecycle resources are appended to the plain list so teardown closes them too;
            // because they come last and teardown runs in reverse, they close first.
            val resources = scope.getAll<RobotScopedResource>().toMutableList()
                .apply {
                    addAll(lifecycleResources)
                }
            // Stored before the remaining steps so a later failure can be undone through
            // closeActiveConnection.
            activeConnection = ActiveConnection(
                connectionKey = key,
                scope = scope,
                session = session,
                resources = resources,
                lifecycleResources = lifecycleResources
            )
            activeSessionProvider.activate(session)
            openLifecycleResources(lifecycleResources)
            session
        } catch (error: Exception) {
            // If the failure came before activeConnection was set, only the scope exists to close;
            // otherwise full teardown also clears the provider.
            if (activeConnection?.scope === scope) {
                closeActiveConnection()
            } else {
                scope.close()
            }
            throw error
        }
    }

    /**
     * Registers a resource with the current robot scope and opens
     * lifecycle resources immediately.
     */
    fun <T : RobotScopedResource> registerResource(resource: T): T =
        synchronized(lock) {
            val active = activeConnection
                ?: error("Robot connection scope is not open")
            active.resources += resource
            if (resource is RobotScopedLifecycleResource) {
                try {
                    resource.open()
                } catch (error: Exception) {
                    // The failed resource is removed and closed, then the error reaches the
                    // caller.
                    active.resources -= resource
                    closeResource(resource)
                    throw error
                }
            }
            resource
        }

    /**
     * Runs a session-bound operation while no other caller can release the active scope.
     */
    internal fun <T> withActiveScope(block: (Scope) -> T): T =
        synchronized(lock) {
            val scope = activeConnection?.scope ?: error("Robot connection scope is not open")
            // block runs under the lock, so a slow block delays open, close and registerResource
            // on every thread.
            block(scope)
        }

    fun close() {
        synchronized(lock) {
            closeActiveConnection()
        }
    }

    data class ActiveConnection(
        val connectionKey: String,
        val scope: Scope,
        val session: ConnectedRobotSession,
        val resources: MutableList<RobotScopedResource>,
        val lifecycleResources: List<RobotScopedLifecycleResource>
    )

    /**
     * With a blank serial, the key is ip, rpcPort and websocketPort joined by colons, so a port
     * change counts as a new robot.
     */
    private fun connectionKey(robotInfo: RobotInfo): String =
        robotInfo.serialNumber.takeIf { it.isNotBlank() }
            ?: "${robotInfo.ip}:${robotInfo.rpcPort}:${robotInfo.websocketPort}"

    private fun openParameters(robotInfo: RobotInfo): ParametersHolder =
        parametersOf(robotInfo)

    private fun openLifecycleResources(resources: List<RobotScopedLifecycleResource>) {
        resources.forEach { resource ->
            resource.open()
        }
    }

    private fun closeActiveConnection() {
        val active = activeConnection ?: return
        // Cleared before teardown, so a repeated call returns early.
        activeConnection = null
        // Resources close first, then the provider drops the session, and the Koin scope closes
        // last.
        closeResources(active.resources)
        activeSessionProvider.clear(active.session)
        active.scope.close()
    }

    private fun closeResources(resources: List<RobotScopedResource>) {
        resources.asReversed().forEach { resource ->
            closeResource(resource)
        }
    }

    private fun closeResource(resource: RobotScopedResource) {
        try {
            resource.close()
        } catch (e: Exception) {
            // Failures are logged and swallowed so one resource cannot stop the rest from closing.
            BLog.e(TAG, "Failed to close ${resource::class.java.simpleName}", e)
        }
    }

    private companion object {
        private const val TAG = "RobotConnectionScopeManager"
    }
}
