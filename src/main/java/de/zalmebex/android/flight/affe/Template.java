/*
 * Models a shop template that owns an ordered list of form definitions and turns it into scripts.
 * deserialize reads the "template" wrapper object, then deserializes each definition through the
 * Gson context and passes the template's shop id and id into it before storing it. refactor hands
 * the same arguments to every definition and collects one Javascript per definition into a
 * Javascripts list, in list order.
 */
package de.zalmebex.android.flight.affe;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import de.zalmebex.android.flight.affe.common.Structure;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * <p>
 * Template of a shop holding its form definitions.
 * </p>
 * <pre>
 * {
 *    "template": {
 *        "id": 291,
 *        "shopId": 702,
 *        "domain": "...",
 *        "version": 1.0,
 *        "definitions": [{...}]
 *    }
 * }
 * </pre>
 */
public class Template implements //
    JsonDeserializer<Template>, //
    Structure<Javascripts> {
  /**
   * Insertion order is kept; refactor output and the 1-based index of getFormDefinition follow it.
   */
  private final List<FormDefinition> definitions = new ArrayList<FormDefinition>();
  private int id;
  private int shopId;
  private double version;
  private String domain;

  public int getId() {
    return id;
  }

  public void setId(final int id) {
    this.id = id;
  }

  public int getShopId() {
    return shopId;
  }

  public void setShopId(final int shopId) {
    this.shopId = shopId;
  }

  public void setDomain(final String domain) {
    this.domain = domain;
  }

  public String getDomain() {
    return domain;
  }

  public double getVersion() {
    return version;
  }

  public void setVersion(final double version) {
    this.version = version;
  }

  public void addDefinition(final FormDefinition definition) {
    definitions.add(definition);
  }

  /**
   * @param idx 1-based position of the definition
   */
  FormDefinition getFormDefinition(final int idx) {
    // idx 1 reads list index 0; an idx of 0 or one past the size makes List.get throw
    // IndexOutOfBoundsException.
    return definitions.get(idx - 1);
  }

  /**
   * <p>
   * Creates one script per form definition, passing the arguments on to each definition.
   * </p>
   *
   * @see FormDefinition#refactor(java.lang.Object[])
   */
  @Override
  public Javascripts refactor(final Object... formDefinitionIdsOrStateTokens) {
    // An empty definition list yields an empty Javascripts, whose asString is an empty string.
    final Javascripts js = new Javascripts();

    for (final FormDefinition definition : definitions) {
      js.add(definition.refactor(formDefinitionIdsOrStateTokens));
    }

    return js;
  }

  /**
   * <p>Reads the template and its definitions; each definition gets the shop and template id.</p>
   */
  @Override
  public Template deserialize(//
      final JsonElement jsonElement, //
      final Type type, //
      final JsonDeserializationContext jsonDeserializationContext //
  ) {
    final Template template = new Template();

    // Null or non-object input, or a missing or non-object "template" key, returns a template with
    // every number 0, no domain and no definitions, rather than failing.
    if (jsonElement == null) {
      return template;
    }

    if (!(jsonElement instanceof JsonObject)) {
      return template;
    }

    final JsonElement jsonTemplate = jsonElement.getAsJsonObject().get("template");

    if (jsonTemplate == null || jsonTemplate instanceof JsonNull) {
      return template;
    }

    if (!(jsonTemplate instanceof JsonObject)) {
      return template;
    }

    final JsonElement jsonTemplateId = jsonTemplate.getAsJsonObject().get("id");

    // Each attribute is optional; an absent or JSON null key leaves the default value.
    if (jsonTemplateId != null && !(jsonTemplateId instanceof JsonNull)) {
      template.setId(jsonTemplateId.getAsInt());
    }

    final JsonElement jsonTemplateShopId = jsonTemplate.getAsJsonObject().get("shopId");

    if (jsonTemplateShopId != null && !(jsonTemplateShopId instanceof JsonNull)) {
      template.setShopId(jsonTemplateShopId.getAsInt());
    }

    final JsonElement jsonTemplateDomain = jsonTemplate.getAsJsonObject().get("domain");

    if (jsonTemplateDomain != null && !(jsonTemplateDomain instanceof JsonNull)) {
      template.setDomain(jsonTemplateDomain.getAsString());
    }

    final JsonElement jsonTemplateVersion = jsonTemplate.getAsJsonObject().get("version");

    if (jsonTemplateVersion != null && !(jsonTemplateVersion instanceof JsonNull)) {
      template.setVersion(jsonTemplateVersion.getAsDouble());
    }

    final JsonElement jsonTemplateDefinitions = jsonTemplate.getAsJsonObject().get("definitions");

    // Without a "definitions" array, the attributes already read are kept and the template has no
    // definitions.
    if (jsonTemplateDefinitions == null || jsonTemplateDefinitions instanceof JsonNull) {
      return template;
    }

    if (!(jsonTemplateDefinitions instanceof JsonArray)) {
      return template;
    }

    for (final JsonElement jsonFormDefinition : (JsonArray) jsonTemplateDefinitions) {
      // Deserializing through the context makes Gson apply whatever adapter it has for
      // FormDefinition.
      final FormDefinition formDefinition = jsonDeserializationContext.deserialize(jsonFormDefinition, FormDefinition.class);

      // This relies on id and shopId having been read above, so those keys must be parsed before
      // this loop; the shop and template ids are passed down before updateFormDefinitionId is
      // called.
      formDefinition.updateShopId(template.getShopId());
      formDefinition.updateTemplateId(template.getId());
      formDefinition.updateFormDefinitionId();
      template.addDefinition(formDefinition);
    }

    return template;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) { return true; }

    if (o == null || getClass() != o.getClass()) { return false; }

    final Template template = (Template) o;

    // All five fields take part, with version compared as a double.
    return new EqualsBuilder()
        .append(id, template.id)
        .append(shopId, template.shopId)
        .append(version, template.version)
        .append(domain, template.domain)
        .append(definitions, template.definitions)
        .isEquals();
  }

  @Override
  public int hashCode() {
    return new HashCodeBuilder(17, 37)
        .append(id)
        .append(shopId)
        .append(domain)
        .append(version)
        .append(definitions)
        .toHashCode();
  }

  @Override
  public String toString() {
    // The domain is wrapped in quotes, so a null domain prints as "null" inside quotes.
    return new ToStringBuilder(this)
        .append("id", id)
        .append("shopId", shopId)
        .append("domain", "\"" + domain + "\"")
        .append("version", version)
        .append("definitions", definitions)
        .toString();
  }
}
