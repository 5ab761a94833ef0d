package de.zalmebex.android.flight.api;

public class AffeAPIParameter extends APIParameter {
  private final long shopId;

  /**
   * Конструктор
   *
   * @param supplier набор сервисов
   * @param session  сессия
   * @param shopId   id магазина
   * @see APIParameter#APIParameter(APIService, Session)
   */
  public AffeAPIParameter(final APIServices supplier, final Session session, final long shopId) {
    // The APPCONFIG endpoint ends in "/de/affe/" before the '?', which url() relies on.
    super(supplier.get(APIServices.APPCONFIG), session);

    this.shopId = shopId;
  }

  @Override
  public String url() {
    StringBuilder builder = new StringBuilder();

    // With shopId 42, ".../de/affe/?&user=..." becomes ".../de/affe/42?&user=...". Without "/?",
    // no shopId is inserted.
    buildUrl(builder);

    /*
     * Вставляет shopId в путь перед строкой запроса.
     */
    return builder.toString().replace("/?", "/" + shopId + "?");
  }
}
