/*
 * Holds one user's unread count, which is nullable and defaults to 0.
 */
package com.torvirel.meconnect.mechat.models.notificationcount

data class NotificationCounter(
    var userId: String,
    var unreadCount: Int? = 0
)
