/*
 * Gson maps the snake_case access_token and expires_in keys onto this token.
 */
package de.zalmebex.android.core.services.sso

import com.google.gson.annotations.SerializedName

data class Token(
    @field:SerializedName("access_token") val accessToken: String,
    @field:SerializedName("expires_in") val expiresIn: Int
)
