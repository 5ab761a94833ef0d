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
 * Node of the form tree; a field may itself contain further fields, so forms of forms, forms of
 * selects and so on are modelled by this class.
 * </p>
 */
public class FormField implements //
    JsonDeserializer<FormField>, //
    Structure<JavascriptIfElseClause> {

  /**
   * getValues and getFields return these lists themselves, so changes made by callers alter this
   * node's tree.
   */
  private final List<FormValue> values = new ArrayList<FormValue>();
  private final List<FormField> fields = new ArrayList<FormField>();
  private int shopId;
  private int templateId;
  private int definitionId;
  private int id;
  /**
   * HTML node type from input to select, from div to p, etc.
   *
   * @see de.zalmebex.android.flight.affe.JavascriptIfElseClause#buildCondition(String, String, String, String, String, boolean)
   */
  private String tagType;
  /**
   * Value of the id attribute, used as "#tagId" in the selector.
   *
   * @see de.zalmebex.android.flight.affe.JavascriptIfElseClause#buildCondition(String, String, String, String, String, boolean)
   */
  private String tagId;
  /**
   * Value of the class attribute, used as ".tagClass" in the selector.
   *
   * @see de.zalmebex.android.flight.affe.JavascriptIfElseClause#buildCondition(String, String, String, String, String, boolean)
   */
  private String tagClass;
  /**
   * Value of the name attribute, used as "[name='tagName']" in the selector.
   *
   * @see de.zalmebex.android.flight.affe.JavascriptIfElseClause#buildCondition(String, String, String, String, String, boolean)
   */
  private String tagName;
  /**
   * Key of the value read from or written into the node, e.g. "CAMPAIGN_ID".
   */
  private String mappingId;
  /**
   * An optional node that cannot be found is not reported as an error. In JSON, 1 means optional.
   */
  private boolean optional;

  /**
   * Sets the id on the whole subtree. Fields added after the call keep their old id, so call this
   * once the tree is complete.
   */
  public void setShopId(final int shopId) {
    this.shopId = shopId;

    for (final FormField formField : fields) {
      formField.setShopId(shopId);
    }
  }

  /**
   * Cascades to all sub fields like setShopId. The value ends up in the write and error calls of
   * the generated script.
   */
  public void setDefinitionId(final int definitionId) {
    this.definitionId = definitionId;

    for (final FormField formField : fields) {
      formField.setDefinitionId(definitionId);
    }
  }

  /**
   * Cascades to all sub fields like setShopId. The value ends up in the error call of the
   * generated script.
   */
  public void setTemplateId(final int templateId) {
    this.templateId = templateId;

    for (final FormField formField : fields) {
      formField.setTemplateId(templateId);
    }
  }

  public void setOptional(final boolean optional) {
    this.optional = optional;
  }

  public void setMappingId(final String mappingId) {
    this.mappingId = mappingId;
  }

  public void setTagName(final String tagName) {
    this.tagName = tagName;
  }

  public void setTagClass(final String tagClass) {
    this.tagClass = tagClass;
  }

  public void setTagId(final String tagId) {
    this.tagId = tagId;
  }

  public void setTagType(final String tagType) {
    this.tagType = tagType;
  }

  public int getId() {
    return id;
  }

  public void setId(final int id) {
    this.id = id;
  }

  public List<FormValue> getValues() {
    return values;
  }

  public void addFormValue(final FormValue formValue) {
    values.add(formValue);
  }

  public List<FormField> getFields() {
    return fields;
  }

  public void addFormField(final FormField formField) {
    fields.add(formField);
  }

  /**
   * <p>
   * Builds the javascript clause for this field and its sub fields.</p>
   *
   * <p>
   * {@link #setShopId(int)}, {@link #setTemplateId(int)} and {@link #setDefinitionId(int)} must
   * have been invoked prior to this method, because their values are written into the created
   * clause.</p>
   *
   * @param formDefinitionIdsOrStateTokens
   *        in that order: {@code String} selector prefix of the parent, {@code Integer} action
   *        (0 writes values into the page, 1 reads values out of the page) and the
   *        {@code FormMapping}.
   */
  @Override
  public JavascriptIfElseClause refactor(final Object... formDefinitionIdsOrStateTokens) {
    // Selector of the parent; the top level of the tree uses an empty prefix.
    final String declaredAffiliation;

    // Only the prefix may be left out. The arguments at index 1 and 2 are read below in every
    // case, so at least three must be passed.
    if (formDefinitionIdsOrStateTokens.length == 0) {
      declaredAffiliation = "";
    } else if (formDefinitionIdsOrStateTokens[0] instanceof String) {
      declaredAffiliation = (String) formDefinitionIdsOrStateTokens[0];
    } else {
      declaredAffiliation = "";
    }

    final JavascriptIfElseClause javascriptIfElseClause = new JavascriptIfElseClause();
    // Must run before any true statement is built, because those read the stored condition and the
    // select flag set here.
    final String condition = javascriptIfElseClause.buildCondition(declaredAffiliation, tagType, tagId, tagClass, tagName, optional);

    // The action is unboxed, so a null throws NullPointerException. Values other than 0 and 1
    // throw UnsupportedOperationException.
    switch ((Integer) formDefinitionIdsOrStateTokens[1]) {
      case 0:
        // Only a leaf writes a value. A node with sub fields passes its own selector as their
        // prefix, so selectors nest as descendant selectors: a form with tagId "booking" and a
        // child INPUT named "first" give "#booking INPUT[name='first']".
        if (fields.isEmpty()) {
          javascriptIfElseClause.buildTrueStatementForWriteValue(mappingId, tagType, definitionId, id, (FormMapping) formDefinitionIdsOrStateTokens[2]);
        } else {
          if ("FORM".equals(tagType)) {
            javascriptIfElseClause.buildTrueStatementForFormDefinition();
          }

          for (final FormField formField : fields) {
            javascriptIfElseClause.addJavascriptIfElseClause(formField.refactor(condition, 0, formDefinitionIdsOrStateTokens[2]));
          }
        }
        break;
      case 1:
        // Reading out a form runs nothing of its own; only its nested clauses run.
        if ("FORM".equals(tagType)) {
          javascriptIfElseClause.generateTrueStatement(false);
        }

        if (fields.isEmpty()) {
          javascriptIfElseClause.buildTrueStatementForReadValue(mappingId, tagType);
        } else {
          for (final FormField formField : fields) {
            javascriptIfElseClause.addJavascriptIfElseClause(formField.refactor(condition, 1, formDefinitionIdsOrStateTokens[2]));
          }
        }
        break;
      default:
        throw new UnsupportedOperationException("unsupported control type: " + (Integer) formDefinitionIdsOrStateTokens[1]);
    }

    // Every clause gets the error call, but asString writes it only for clauses that are neither
    // forms nor optional.
    javascriptIfElseClause.buildFalseStatement(shopId, templateId, definitionId, id);

    return javascriptIfElseClause;
  }

  /**
   * <p>
   * Reads the attributes, the values and, recursively, the sub fields of a form field.
   * </p>
   */
  @Override
  public FormField deserialize(//
      final JsonElement jsonElement, //
      final Type type, //
      final JsonDeserializationContext jsonDeserializationContext //
  ) {
    // A new instance is built and filled, not this one. Null, JSON null or non-object input yields
    // an empty field with id 0 and no tag attributes.
    final FormField formField = new FormField();

    if (jsonElement == null || jsonElement instanceof JsonNull) {
      return formField;
    }

    if (!(jsonElement instanceof JsonObject)) {
      return formField;
    }

    final JsonObject jsonFormField = jsonElement.getAsJsonObject();
    // Each key is optional; an absent key or JSON null keeps the default (0, null or false). Shop,
    // template and definition ids are not read here and stay 0 until set through the setters.
    final JsonElement jsonFormFieldId = jsonFormField.get("id");

    if (jsonFormFieldId != null && !(jsonFormFieldId instanceof JsonNull)) {
      formField.setId(jsonFormFieldId.getAsInt());
    }

    final JsonElement jsonFormFieldTagType = jsonFormField.get("tagType");

    if (jsonFormFieldTagType != null && !(jsonFormFieldTagType instanceof JsonNull)) {
      formField.setTagType(jsonFormFieldTagType.getAsString());
    }

    final JsonElement jsonFormFieldTagId = jsonFormField.get("tagId");

    if (jsonFormFieldTagId != null && !(jsonFormFieldTagId instanceof JsonNull)) {
      formField.setTagId(jsonFormFieldTagId.getAsString());
    }

    final JsonElement jsonFormFieldTagClass = jsonFormField.get("tagClass");

    if (jsonFormFieldTagClass != null && !(jsonFormFieldTagClass instanceof JsonNull)) {
      formField.setTagClass(jsonFormFieldTagClass.getAsString());
    }

    final JsonElement jsonFormFieldTagName = jsonFormField.get("tagName");

    if (jsonFormFieldTagName != null && !(jsonFormFieldTagName instanceof JsonNull)) {
      formField.setTagName(jsonFormFieldTagName.getAsString());
    }

    final JsonElement jsonFormFieldMappingId = jsonFormField.get("mappingId");

    if (jsonFormFieldMappingId != null && !(jsonFormFieldMappingId instanceof JsonNull)) {
      formField.setMappingId(jsonFormFieldMappingId.getAsString());
    }

    final JsonElement jsonFormFieldOptional = jsonFormField.get("optional");

    if (jsonFormFieldOptional != null && !(jsonFormFieldOptional instanceof JsonNull)) {
      // Only 1 marks the field optional; 0, 2 or any other number means required.
      formField.setOptional(jsonFormFieldOptional.getAsInt() == 1);
    }

    final JsonElement jsonFormFieldValues = jsonFormField.get("values");

    // A "values" entry that is not an array is ignored, as are its non-object elements.
    if (jsonFormFieldValues != null && !(jsonFormFieldValues instanceof JsonNull)) {
      if (jsonFormFieldValues instanceof JsonArray) {
        for (final JsonElement jsonFormFieldValue : jsonFormFieldValues.getAsJsonArray()) {
          // Values are flat objects, so no recursion is needed.

          if ( //
              jsonFormFieldValue == null || //
              jsonFormFieldValue instanceof JsonNull || //
              !(jsonFormFieldValue instanceof JsonObject) //
              ) {
            continue;
          }

          final JsonObject jsonFormValue = jsonFormFieldValue.getAsJsonObject();
          final JsonElement jsonFormValueMappingId = jsonFormValue.get("mappingId");

          // Values without a mappingId are dropped; an absent "value" leaves the value null.
          if (jsonFormValueMappingId == null || jsonFormValueMappingId instanceof JsonNull) {
            continue;
          }

          final FormValue formValue = new FormValue();

          formValue.setMappingId(jsonFormValueMappingId.getAsString());

          final JsonElement jsonFormValueValue = jsonFormValue.get("value");
          if (jsonFormValueValue != null && !(jsonFormValueValue instanceof JsonNull)) {
            formValue.setValue(jsonFormValueValue.getAsString());
          }

          formField.addFormValue(formValue);
        }
      }
    }

    final JsonElement jsonFormFieldFields = jsonFormField.get("fields");

    if (jsonFormFieldFields != null && !(jsonFormFieldFields instanceof JsonNull)) {
      if (jsonFormFieldFields instanceof JsonArray) {
        for (final JsonElement jsonFormFieldField : jsonFormFieldFields.getAsJsonArray()) {
          // Sub fields go through the context, so whatever Gson has registered for FormField
          // handles each one, at any depth. They are added in JSON order, which is the order of
          // the generated clauses.
          formField.addFormField(jsonDeserializationContext.deserialize(jsonFormFieldField, FormField.class));
        }
      }
    }

    return formField;
  }

  /**
   * Compares the whole subtree, lists in order; the ids set by the cascading setters are part of
   * it.
   */
  @Override
  public boolean equals(final Object o) {
    if (this == o) { return true; }

    if (o == null || getClass() != o.getClass()) { return false; }

    final FormField formField = (FormField) o;

    return new EqualsBuilder() //
        .append(shopId, formField.shopId) //
        .append(templateId, formField.templateId) //
        .append(definitionId, formField.definitionId) //
        .append(id, formField.id) //
        .append(optional, formField.optional) //
        .append(values, formField.values) //
        .append(fields, formField.fields) //
        .append(tagType, formField.tagType) //
        .append(tagId, formField.tagId) //
        .append(tagClass, formField.tagClass) //
        .append(tagName, formField.tagName) //
        .append(mappingId, formField.mappingId) //
        .isEquals();
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals, so both must change together. The fields are mutable, so a
    // node must not change while held in a hash-based collection.
    return new HashCodeBuilder(17, 37) //
        .append(values) //
        .append(fields) //
        .append(shopId) //
        .append(templateId) //
        .append(definitionId) //
        .append(id) //
        .append(tagType) //
        .append(tagId) //
        .append(tagClass) //
        .append(tagName) //
        .append(mappingId) //
        .append(optional) //
        .toHashCode();
  }

  @Override
  public String toString() {
    return new ToStringBuilder(this) //
        .append("values", values) //
        .append("fields", fields) //
        .append("shopId", shopId) //
        .append("templateId", templateId) //
        .append("definitionId", definitionId) //
        .append("id", id) //
        .append("tagType", tagType) //
        .append("tagId", tagId) //
        .append("tagClass", tagClass) //
        .append("tagName", tagName) //
        .append("mappingId", mappingId) //
        .append("optional", optional) //
        .toString();
  }
}
