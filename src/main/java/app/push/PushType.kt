package app.push

/** The three push channels a user can opt in to or out of (AppController.saveNotificationEnabledStatus). */
enum class PushType {
    PRICE_ALERT_PUSH,
    TRAVEL_DEALS_PUSH,
    PRICE_DROP_PUSH,
}
