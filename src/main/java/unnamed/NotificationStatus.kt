package unnamed

/** The notification service's answer under the name that the service interface gives it. */
typealias NotificationStatus = NotificationStatusResponse
