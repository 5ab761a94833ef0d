package de.zalmebex.android.flight.services.deeplinks

import app.network.ApiResponse
import app.network.Success

// Only reached with a successful response; any other result fails the cast.
internal suspend fun TinyIdResolverService.resolveInput(input: ApiResponse) =
    parse((input as Success).data as String)
