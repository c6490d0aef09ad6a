/*
 * Tracks a single Bluetooth client and its owner id for the whole process, so when a new owner
 * acquires, the previous client is closed. All state changes happen under one lock, and close()
 * runs after the lock is released. Both the immediate and deferred release paths clear the state
 * and close only when the owner id and client instance still match the current pair; otherwise the
 * call is logged and ignored.
 */
package com.quameza.boosterpilot.features.bluetooth

import com.quameza.boosterpilot.features.bluetooth.bluetoothSpec.IBluetoothClient
import com.quameza.boosterpilot.utils.log.BLog

object BluetoothConnectionCoordinator {
  private const val TAG = "BluetoothConnectionCoordinator"
  private val lock = Any()
  private var currentOwnerId: String? = null
  private var currentClient: IBluetoothClient? = null

  fun acquire(ownerId: String, client: IBluetoothClient) {
    var toClose: IBluetoothClient? = null
    synchronized(lock) {
      val oldClient = currentClient
      val oldOwnerId = currentOwnerId
      currentOwnerId = ownerId
      currentClient = client

      // This is an identity check: re-acquiring with the same client instance under a new owner
      // only transfers ownership and does not close the client.
      if (oldClient != null && oldClient !== client) {
        BLog.i(TAG, "owner changed from $oldOwnerId to $ownerId, close previous client")
        toClose = oldClient
      }
    }

    // Closing happens outside the synchronized block, so close() never runs while the lock is
    // held.
    toClose?.let {
      it.debugView = null
      it.close()
    }
  }

  fun deferClose(ownerId: String, client: IBluetoothClient): DeferredBluetoothClose {
    BLog.i(TAG, "defer close for owner $ownerId")
    // The lambda runs later, so ownership is checked when the deferred close completes, not when
    // it is created.
    return DeferredBluetoothClose(client) {
      var shouldClose = false
      synchronized(lock) {
        if (ownerId == currentOwnerId && client === currentClient) {
          BLog.i(TAG, "complete deferred close for current owner $ownerId")
          currentOwnerId = null
          currentClient = null
          shouldClose = true
        } else if (client === currentClient) {
          BLog.w(TAG, "ignore deferred close with stale owner $ownerId")
        } else {
          BLog.i(TAG, "deferred client owned by $ownerId was already superseded")
        }
      }

      if (shouldClose) {
        client.debugView = null
        client.close()
      }
    }
  }

  fun isCurrentOwner(ownerId: String, client: IBluetoothClient?): Boolean {
    synchronized(lock) {
      return ownerId == currentOwnerId && client != null && client === currentClient
    }
  }

  /**
   * The action runs inside the lock, so ownership cannot change while it executes.
   */
  fun runIfCurrentOwner(ownerId: String, client: IBluetoothClient, action: () -> Unit): Boolean {
    synchronized(lock) {
      if (ownerId != currentOwnerId || client !== currentClient) {
        return false
      }
      action()
      return true
    }
  }

  fun release(ownerId: String, client: IBluetoothClient?) {
    var shouldClose = false
    synchronized(lock) {
      // A null client matches any current client, so a release by owner id alone succeeds; in that
      // case the safe calls below close nothing.
      if (ownerId != currentOwnerId || (client != null && client !== currentClient)) {
        BLog.i(TAG, "ignore stale release from $ownerId, current owner is $currentOwnerId")
      } else {
        BLog.i(TAG, "release current owner $ownerId")
        currentOwnerId = null
        currentClient = null
        shouldClose = true
      }
    }

    if (shouldClose) {
      client?.debugView = null
      client?.close()
    }
  }
}
