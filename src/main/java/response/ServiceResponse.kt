package response

import okhttp3.Response

/** The HTTP response that a request result came from. */
class ServiceResponse(val response: Response)
