package app.tracking2

/** The screen or part of the app that an event is tracked for. */
typealias Entity = Any

/** The fields every tracked event starts with: the device's fields and the country of the tracker. */
internal suspend fun AnalyticsTracker.buildModulePayload(entity: Entity): MutableMap<String, Any?> =
    LinkedHashMap(settings.buildDevicePayload()).apply { put("country", countryCode) }
