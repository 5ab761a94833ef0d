package app.deeplink

/** A resolved booking link: the shop's address and the search form id the answer names, if any. */
class DeepLinkResult(@JvmField val url: String, @JvmField val tlb: String?)
