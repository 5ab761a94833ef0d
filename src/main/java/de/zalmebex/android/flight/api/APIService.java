/*
 * Describes one backend service as a name plus an endpoint, and can build itself from a JSON
 * object through Gson. Unless raw mode is used, setEndpoint makes sure the stored endpoint
 * contains '?', so callers can append '&key=value' pairs directly. For two service names it first
 * appends an extra path. equals and hashCode compare only name and endpoint.
 */
package de.zalmebex.android.flight.api;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.lang.reflect.Type;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Класс представляет запрос к сервису
 */

public class APIService implements JsonDeserializer<APIService>, Serializable {

  private String name;

  private String endpoint;

  /**
   * Конструктор для десериализации.
   */
  public APIService() {
  }

  public APIService(String name, String endpoint) {
    setName(name);
    setEndpoint(endpoint);
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  /**
   * Данная точка входа всегда должна иметь строку запроса.
   *
   * @param endpoint путь запроса
   */
  public void setEndpoint(String endpoint) {
    // endpointHook reads name, so setName must run before this for the suffix to apply; the
    // constructor and deserialize both keep that order. Example: name IATACONVERSION with "/api"
    // becomes "/api/iata2placeid?", while an endpoint already containing '?' is stored unchanged.
    this.endpoint = (!endpoint.contains("?") ? this.endpointHook(endpoint) + "?" : endpoint);
  }

  public void setEndpoint(String endpoint, boolean raw) {
    // With raw true the value is stored exactly as given: no '?' is added and no hook path is
    // appended.
    if (raw) {
      this.endpoint = endpoint;
    } else {
      setEndpoint(endpoint);
    }
  }

  public String getEndpoint() {
    return endpoint;
  }

  private String endpointHook(String endpoint) {
    if (APIServices.IATACONVERSION.equals(name)) {
      endpoint = endpoint + "/iata2placeid";
    } else if (APIServices.APPCONFIG.equals(name)) {
      endpoint = endpoint + "/de/affe/";
    }

    return endpoint;
  }

  @Override
  public APIService deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    APIService service = new APIService();

    // A non-object element yields a service with null name and endpoint, not null. If the object
    // lacks a 'name' or 'endpoint' key, the getAsString call fails.
    if (json instanceof JsonObject) {
      JsonObject jsonObject = json.getAsJsonObject();
      service.setName(jsonObject.get("name").getAsString());
      service.setEndpoint(jsonObject.get("endpoint").getAsString());
    }

    return service;
  }

  @Override
  public String toString() {
    return new ToStringBuilder(this).append("name", name).append("endpoint", endpoint).toString();
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) return true;
    if ((object == null) || (getClass() != object.getClass())) return false;

    APIService that = (APIService) object;

    return new EqualsBuilder().append(name, that.name).append(endpoint, that.endpoint).isEquals();
  }

  @Override
  public int hashCode() {
    return new HashCodeBuilder(17, 37).append(name).append(endpoint).toHashCode();
  }
}
