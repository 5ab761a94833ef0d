/*
 * Addresses the service registered under "reiseUser"; its URL is exactly what buildUrl writes,
 * with no extra query parameters.
 */
package de.zalmebex.android.flight.api;

public class UserServiceApiParameter extends APIParameter {
  public UserServiceApiParameter(APIServices apiServices, Session $session) {
    super(apiServices.get("reiseUser"), $session);
  }
  @Override
  public String url() {
    StringBuilder $builder = new StringBuilder();
    buildUrl($builder);
    return $builder.toString();
  }
}
