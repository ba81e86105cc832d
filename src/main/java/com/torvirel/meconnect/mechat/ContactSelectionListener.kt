package com.torvirel.meconnect.mechat

/**
 * Told when a contact is picked or dropped on the group contact selection screen. position carries
 * one of SelectionManager's codes (add, remove, hide), not a list index.
 */
abstract class ContactSelectionListener {
    abstract fun onChanged(item: Any, position: Int?)
}
