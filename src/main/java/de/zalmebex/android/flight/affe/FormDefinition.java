/*
 * Models one form of a template: its URL, whether it completes the transaction, how it maps to
 * passengers, and its fields. As a Gson deserializer it builds a new instance from a JSON object
 * and hands each field to the context as a FormField. The update methods push the shop, template
 * and definition ids down to fields that are already added, so they must run after
 * deserialization. refactor turns the definition into Javascript, one if/else clause per field,
 * and ends with a dispatch-event function. getFormValue finds a field value by id and
 * case-insensitive mapping id for the JavaScript interface.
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
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class FormDefinition implements JsonDeserializer<FormDefinition>, Structure<Javascript> {
   private boolean completesTransaction;
   /**
    * Top-level fields. Lookups by field id search their sub-fields, not these entries.
    */
   private final List<FormField> fields = new ArrayList();
   private FormMapping formMapping;
   private int id;
   private int shopId;
   private int templateId;
   private String url;

   private void addFormField(FormField field) {
      this.fields.add(field);
   }

   private void setCompletesTransaction(boolean completesTransaction) {
      this.completesTransaction = completesTransaction;
   }

   private void setMapping(FormMapping formMapping) {
      this.formMapping = formMapping;
   }

   /**
    * Searches only the sub-fields of each top-level field and returns the values of the first
    * sub-field whose id matches. Returns null when none matches.
    */
   private List<FormValue> getFormValues(int fieldId) {
      Iterator fieldIterator = this.fields.iterator();

      while(fieldIterator.hasNext()) {
         Iterator subFieldIterator = ((FormField)fieldIterator.next()).getFields().iterator();

         while(subFieldIterator.hasNext()) {
            FormField field = (FormField)subFieldIterator.next();
            if(field.getId() == fieldId) {
               return field.getValues();
            }
         }
      }

      return null;
   }

   /**
    * Fills a new instance, not this one. Input that is null, JSON null, or not an object yields a
    * definition with all defaults.
    */
   public FormDefinition deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
      FormDefinition definition = new FormDefinition();
      if(json != null && !(json instanceof JsonNull) && json instanceof JsonObject) {
         JsonElement element = json.getAsJsonObject().get("id");
         if(element != null && !(element instanceof JsonNull)) {
            definition.setId(element.getAsInt());
         }

         // The Android-specific URL takes precedence over the generic one.
         element = json.getAsJsonObject().get("urlAndroid");
         if(element != null && !(element instanceof JsonNull)) {
            definition.setUrl(element.getAsString());
         } else {
            element = json.getAsJsonObject().get("url");
            if(element != null && !(element instanceof JsonNull)) {
               definition.setUrl(element.getAsString());
            }
         }

         element = json.getAsJsonObject().get("completesTransaction");
         if(element != null && !(element instanceof JsonNull)) {
            // Only the integer 1 means true; 0 or any other number means false.
            definition.setCompletesTransaction(element.getAsInt() == 1);
         }

         element = json.getAsJsonObject().get("mapping");
         if(element != null && !(element instanceof JsonNull) && element instanceof JsonObject) {
            JsonObject mappingObject = element.getAsJsonObject();
            element = mappingObject.get("mappingType");
            if(element != null && !(element instanceof JsonNull)) {
               // The mapping object is created from the mappingType string. Only a Traveller
               // mapping reads a position.
               FormMapping mapping = FormMapping.valueOf(element.getAsString());
               if(mapping instanceof FormMapping.Traveller) {
                  element = mappingObject.get("position");
                  if(element != null && !(element instanceof JsonNull)) {
                     ((FormMapping.Traveller)mapping).setPosition(element.getAsInt());
                  }
               }

               definition.setMapping(mapping);
            }
         }

         element = json.getAsJsonObject().get("fields");
         // Array entries that are not objects are skipped. Each object is deserialized as a
         // FormField through the context.
         if(element != null && !(element instanceof JsonNull) && element instanceof JsonArray) {
            Iterator iterator = element.getAsJsonArray().iterator();

            while(iterator.hasNext()) {
               element = (JsonElement)iterator.next();
               if(element != null && !(element instanceof JsonNull) && element instanceof JsonObject) {
                  definition.addFormField((FormField)context.deserialize(element, FormField.class));
               }
            }
         }
      }

      return definition;
   }

   /**
    * Compares every persisted property, including the field list in order. hashCode below uses the
    * same set of properties.
    */
   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(o != null && this.getClass() == o.getClass()) {
         FormDefinition definition = (FormDefinition)o;
         return (new EqualsBuilder()).append(this.shopId, definition.shopId).append(this.templateId, definition.templateId).append(this.id, definition.id).append(this.completesTransaction, definition.completesTransaction).append(this.url, definition.url).append(this.formMapping, definition.formMapping).append(this.fields, definition.fields).isEquals();
      } else {
         return false;
      }
   }

   FormMapping getFormMapping() {
      return this.formMapping;
   }

   // Looks up the value of the given field whose mapping id matches, ignoring case.
   FormValue getFormValue(String mappingId, int fieldId) {
      if(mappingId == null) {
         return null;
      } else {
         List values = this.getFormValues(fieldId);
         if(values == null) {
            return null;
         } else {
            // Locale.ROOT keeps lowercasing independent of the device locale, so "HotelName" and
            // "hotelname" match even under Turkish casing rules.
            mappingId = mappingId.toLowerCase(Locale.ROOT);
            Iterator iterator = values.iterator();

            while(iterator.hasNext()) {
               FormValue value = (FormValue)iterator.next();
               if(mappingId.equals(value.getMappingId().toLowerCase(Locale.ROOT))) {
                  return value;
               }
            }

            return null;
         }
      }
   }

   public String getUrl() {
      return this.url;
   }

   public int hashCode() {
      return (new HashCodeBuilder(17, 37)).append(this.shopId).append(this.templateId).append(this.id).append(this.url).append(this.formMapping).append(this.completesTransaction).append(this.fields).toHashCode();
   }

   /**
    * With no arguments, the defaults "" and 0 are used. Otherwise the caller must pass at least
    * two, and only the first two are used. This definition's mapping is always appended as the
    * third argument passed to each field.
    */
   public Javascript refactor(Object... args) {
      Object[] fieldArgs = args.length == 0 ? new Object[]{"", Integer.valueOf(0), this.formMapping}
            : new Object[]{args[0], args[1], this.formMapping};
      Javascript javascript = new Javascript();
      javascript.setUrl(this.url);
      Iterator iterator = this.fields.iterator();

      while(iterator.hasNext()) {
         // A field may produce no clause. A null result is skipped, not added.
         JavascriptIfElseClause clause = ((FormField)iterator.next()).refactor(fieldArgs);
         if(clause != null) {
            javascript.addJavascriptIfElseClause(clause);
         }
      }

      // The dispatch-event function is added after all clauses, once per definition.
      javascript.addJavascriptFunction(JavascriptFunctionDispatchEvent.create());
      return javascript;
   }

   public void setId(int id) {
      this.id = id;
   }

   /**
    * Applies only to fields already in the list. Fields added later keep their own shop id.
    */
   void updateShopId(int shopId) {
      this.shopId = shopId;
      Iterator iterator = this.fields.iterator();

      while(iterator.hasNext()) {
         ((FormField)iterator.next()).setShopId(shopId);
      }

   }

   void updateTemplateId(int templateId) {
      this.templateId = templateId;
      Iterator iterator = this.fields.iterator();

      while(iterator.hasNext()) {
         ((FormField)iterator.next()).setTemplateId(templateId);
      }

   }

   public void setUrl(String url) {
      this.url = url;
   }

   /**
    * Passes down the current id, so setId must come first.
    */
   void updateFormDefinitionId() {
      Iterator iterator = this.fields.iterator();

      while(iterator.hasNext()) {
         ((FormField)iterator.next()).setDefinitionId(this.id);
      }

   }

   public String toString() {
      return (new ToStringBuilder(this)).append("shopId", this.shopId).append("templateId", this.templateId).append("id", this.id).append("url", this.url).append("mapping", this.formMapping).append("completesTransaction", this.completesTransaction).append("fields", this.fields).toString();
   }
}
