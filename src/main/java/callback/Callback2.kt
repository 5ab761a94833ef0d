package callback

/**
 * A listener slot of a view: holds the fragment's callback, which the view's click listeners call.
 */
class Callback2(@JvmField val callback: Any)
