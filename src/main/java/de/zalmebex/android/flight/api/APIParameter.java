package de.zalmebex.android.flight.api;

import de.zalmebex.android.flight.utils.Util;
import de.zalmebex.android.reise.models.Site;

import java.io.Serializable;
import java.util.Locale;

/**
 * Класс представляет собой основную абстракцию запроса
 */

public abstract class APIParameter implements Serializable {
  protected final APIService service;
  final Session session;

  private String language;
  private Site site;

  public APIParameter(APIService service, Session session) {
    this.service = service;
    this.session = session;

    // Language and site both come from the same fallback locale, so a new parameter never pairs
    // one locale's language with another locale's site.
    Locale locale = Site.fallback(Locale.getDefault());

    String language = locale.getLanguage();
    Site site = Site.valueOf(locale);

    setLanguage(language);
    setSite(site);
  }

  /**
   * Описание требуемого сервиса
   *
   * @return описание требуемого сервиса
   */
  public APIService getService() {
    return service;
  }

  /**
   * Валюта выбранного сайта
   *
   * @return валюта выбранного сайта
   */
  public String getCurrency() {
    // Requires a site. After setSite(null) this throws, while getSite returns an empty string
    // instead.
    return site.getCurrency();
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public String getLanguage() {
    return language;
  }

  public void setSite(Site site) {
    this.site = site;
  }

  public String getSite() {
    return site != null ? site.domain() : "";
  }

  /**
   * Записывает параметры в строку запроса.
   *
   * @param builder строковый билдер запросов
   */
  public void buildUrl(final StringBuilder builder) {
    /*
     * Адрес конечной точки сервиса
     */
    builder.append(service.getEndpoint());

    /*
     * Параметры, общие для всех запросов.
     */
    builder.append("&user=").append(Util.encode(Util.generateString(API.user())));
    builder.append("&pass=").append(Util.encode(Util.generateString(API.pass())));
    builder.append("&device=").append("android");
    builder.append("&type=").append("flights");
    builder.append("&format=").append("json");
    /*
     * Сайт и язык добавляются, только если они заданы
     */
    if (site != null) {
      // Site and lang are optional, but the session id below is always sent, so session must not
      // be null.
      builder.append("&site=").append(Util.encode(site.domain()));
    }
    if (language != null) {
      builder.append("&lang=").append(Util.encode(language));
    }
    builder.append("&session-id=").append(Util.encode(session.getId()));
  }

  /**
   * Возвращает URL для запроса к API
   *
   * @return URL для запроса к API
   */
  public abstract String url();
}
