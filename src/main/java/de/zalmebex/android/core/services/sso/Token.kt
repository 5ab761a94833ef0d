package de.zalmebex.android.core.services.sso

import H3.b_2

/**
 * Both fields are non-null; expiresIn holds the raw expires_in number unconverted.
 */
data class Token(
    @field:b_2("access_token") val accessToken: String,
    @field:b_2("expires_in") val expiresIn: Int
)
