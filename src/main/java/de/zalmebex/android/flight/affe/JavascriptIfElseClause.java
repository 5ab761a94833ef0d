/*
 * Builds and renders one generated JavaScript if-else block. buildCondition turns the tag
 * attributes into a CSS selector and sets the select, form and optional flags; one of the
 * true-statement builders and buildFalseStatement then fill the branches. asString emits the
 * selector test and places the nested clauses inside the true branch. FormField.refactor drives
 * this order, so buildCondition must run before the write and read builders, which embed the
 * stored condition and read isSelect. Nested clauses render recursively, so a field tree becomes
 * nested ifs that run only when every ancestor selector matched.
 */
package de.zalmebex.android.flight.affe;

import de.zalmebex.android.flight.affe.common.Output;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * <p>
 * One if-else clause of the generated script, possibly with nested clauses.
 * </p>
 * <p>This is what one if-else looks like:</p>
 * <p><code>
 * if(document.querySelector("condition")){statementTrue}else{ZALMEBEX.errorMessage(702,291,238,1);}
 * </code></p>
 */
class JavascriptIfElseClause implements //
    Output //
{
  /**
   * Child clauses, rendered inside this clause's true branch in insertion order, or at top level
   * when this clause is silent.
   */
  private final List<JavascriptIfElseClause> javascriptIfElseClauses = new ArrayList<JavascriptIfElseClause>();

  /**
   * <pre>
   * [prefix ][TAGTYPE][#tagId][.tagClass][name='tagName']
   * </pre>
   */
  private String condition;
  private String statementTrue;
  private String statementFalse;
  /**
   * <code>true</code>: No if-else is written for this clause, only its nested clauses.
   */
  private boolean isSilent;
  /**
   * <code>true</code>: The clause is for a form, so no else branch is written.
   */
  private boolean isFormular;

  /**
   * <code>true</code>: A missing node is not reported, so no else branch is written.
   */
  private boolean isOptional;

  /**
   * Being on a select control <code>true</code> and all others <code>false</code>.
   */
  private boolean isSelect;
  /**
   * <code>false</code>: No true statement will be written to the if clause.
   */
  private boolean hasTrueStmt = true;

  /**
   * buildTrueStatementForWriteValue also sets this to true for any mapping other than
   * FormMapping.Traveller.
   */
  void setSilent(final boolean isSilent) {
    this.isSilent = isSilent;
  }

  /**
   * FormField.refactor passes false for a FORM field in read mode, so that if keeps only its
   * nested clauses.
   */
  void generateTrueStatement(final boolean hasTrueStmt) {
    this.hasTrueStmt = hasTrueStmt;
  }

  void addJavascriptIfElseClause(final JavascriptIfElseClause javascriptIfElseClause) {
    javascriptIfElseClauses.add(javascriptIfElseClause);
  }

  /**
   * <p>
   * Builds a selector for the form from id, class and name.
   * </p>
   */
  public static String buildFormCondition(final String id, final String tagClass, final String name) {
    // Every part is optional: id "login", class null and name "f" give "#login[name='f']", and all
    // nulls give an empty string.
    final StringBuilder condition = new StringBuilder();

    if (id != null) {
      condition.append("#");
      condition.append(id);
    }

    if (tagClass != null) {
      condition.append(".");
      condition.append(tagClass);
    }

    if (name != null) {
      condition.append("[name='");
      condition.append(name);
      condition.append("']");
    }

    return condition.toString();
  }

  /**
   * Besides returning the selector, this stores it and sets isOptional, isSelect and, for FORM,
   * isFormular; the write and read builders and asString rely on these, so this call comes first.
   * Example: prefix "#f", tagType "radio", tagName "title" give "#f INPUT[name='title']".
   */
  String buildCondition(final String prefix, final String tagType, final String tagId, final String tagClass, final String tagName,
      final boolean optional //
  ) {
    this.isOptional = optional;

    final StringBuilder condition = new StringBuilder();

    // The prefix must not be null; a non-empty prefix followed by a space makes a descendant
    // selector under the parent's selector.
    if (!prefix.isEmpty()) {
      condition.append(prefix);
      condition.append(" ");
    }

    if (tagType != null) {
      final String upperCaseTagType = tagType.toUpperCase(Locale.ROOT);

      isSelect = "SELECT".equals(upperCaseTagType);

      // A form adds no tag name to the selector and only marks the clause, so asString writes no
      // else branch for it.
      if ("FORM".equals(upperCaseTagType)) {
        isFormular = true;
      } else if ("RADIO".equals(upperCaseTagType)) {
        // Radio buttons are INPUT elements, so the selector uses INPUT;
        // buildTrueStatementForWriteValue still sees the radio type through its own tagType
        // argument.
        condition.append("INPUT");
      } else if ("ANY".equals(upperCaseTagType)) {
        // Any tag type matches, so none is added to the selector.
      } else {
        condition.append(upperCaseTagType);
      }
    }

    if (tagId != null) {
      condition.append("#");
      // Brackets get two backslashes because the selector is later placed inside a double-quoted
      // JavaScript string: id "a[0]" becomes "a\\[0\\]" here, which the JavaScript string turns
      // into the CSS escape "a\[0\]".
      condition.append(tagId.replaceAll("\\[", "\\\\\\\\[").replaceAll("\\]", "\\\\\\\\]"));
    }

    if (tagClass != null) {
      condition.append(".");
      condition.append(tagClass);
    }

    if (tagName != null) {
      condition.append("[name='");
      condition.append(tagName);
      condition.append("']");
    }

    this.condition = condition.toString();

    return this.condition;
  }

  /**
   * A form itself has nothing to do, so the true statement block is empty.
   */
  void buildTrueStatementForFormDefinition() {
    statementTrue = "";
  }

  /**
   * Writes the stored value into the element; for other mappings than traveller the clause becomes
   * silent.
   */
  void buildTrueStatementForWriteValue(//
      final String mappingId, //
      final String tagType, //
      final int definitionId, //
      final int formFieldId, //
      final FormMapping formMapping //
  ) {
    final StringBuilder statementTrue = new StringBuilder();

    // For any other mapping no statement is built and the clause turns silent, so asString writes
    // no if-else for it, only its nested clauses.
    if (formMapping instanceof FormMapping.Traveller) {
      if (isSelect) {
        statementTrue.append("var elem=document.querySelector(\"");
        statementTrue.append(condition);
        statementTrue.append("\");");

        // Each loop pass calls ZALMEBEX.writeValue again and compares the option with the value in
        // upper case, then in lower case. A match sets that form and breaks; otherwise a non-empty
        // value is assigned as it is and the loop goes on. Example: value "de" with options
        // "EN","DE": pass one assigns "de" directly, pass two matches "DE" and stops.
        statementTrue.append("for (i = 0; i < elem.options.length; ++i) {");

        statementTrue.append("var value = ZALMEBEX.writeValue('");

        statementTrue.append(mappingId);
        statementTrue.append("',");
        statementTrue.append(definitionId);
        statementTrue.append(",");
        statementTrue.append(formFieldId);
        statementTrue.append(");");

        // Pick the option matching the value in upper case, lower case or as it is
        statementTrue.append("if (elem.options[i].value == value.toUpperCase()) {elem.value = value.toUpperCase(); break;} else ");

        statementTrue.append("if(elem.options[i].value == value.toLowerCase()){elem.value = value.toLowerCase(); break;} else ");

        statementTrue.append("if (value != \"\") {elem.value = value;}");

        statementTrue.append("}");

        statementTrue.append("elem.style.backgroundColor=ZALMEBEX.backgroundColor('");

        statementTrue.append(mappingId);
        statementTrue.append("',");
        statementTrue.append(definitionId);
        statementTrue.append(",");
        statementTrue.append(formFieldId);
        statementTrue.append(");");

        statementTrue.append("dispatchEvent(elem);");
      } else if ("RADIO".equals(tagType)) {
        statementTrue.append("var sel = ZALMEBEX.writeValue('");

        statementTrue.append(mappingId);
        statementTrue.append("',");
        statementTrue.append(definitionId);
        statementTrue.append(",");
        statementTrue.append(formFieldId);
        statementTrue.append(");");

        statementTrue.append("var elem=document.querySelector(\"");
        statementTrue.append(condition);
        statementTrue.append("[value='\" + sel + \"']\");");

        statementTrue.append("elem.checked = 1;");

        statementTrue.append("elem.click();");

        statementTrue.append("dispatchEvent(elem);");
      } else {
        statementTrue.append("var elem=document.querySelector(\"");
        statementTrue.append(condition);
        statementTrue.append("\");");

        // ANY elements get their content set through innerHTML; other elements get value.
        if ("ANY".equals(tagType)) {
          statementTrue.append("elem.innerHTML=");
        } else {
          statementTrue.append("elem.value=");
        }

        statementTrue.append("ZALMEBEX.writeValue('");

        statementTrue.append(mappingId);
        statementTrue.append("',");
        statementTrue.append(definitionId);
        statementTrue.append(",");
        statementTrue.append(formFieldId);
        statementTrue.append(");");

        statementTrue.append("elem.style.backgroundColor=ZALMEBEX.backgroundColor('");

        statementTrue.append(mappingId);
        statementTrue.append("',");
        statementTrue.append(definitionId);
        statementTrue.append(",");
        statementTrue.append(formFieldId);
        statementTrue.append(");");

        statementTrue.append("dispatchEvent(elem);");
      }
    } else {
      isSilent = true;
    }

    this.statementTrue = statementTrue.toString();
  }

  /**
   * Provides the value of an element.
   */
  void buildTrueStatementForReadValue(final String mappingId, final String tagType) {
    // Example: mappingId "EMAIL", condition "#mail" and tagType "INPUT" yield
    // ZALMEBEX.readValue('EMAIL',document.querySelector("#mail").value);
    this.statementTrue = //
        "ZALMEBEX.readValue('" + //
            mappingId + //
            "',document.querySelector(\"" + //
            condition + //
            "\")." + //
            ("ANY".equals(tagType) ? "innerHTML" : "value") + //
            ");";
  }

  void buildFalseStatement(//
      final int shopId, //
      final int templateId, //
      final int definitionId, //
      final int formFieldId //
  ) {
    // The four ids go in the order shop, template, definition, field; FormField.refactor passes
    // its own field id, so the call names the field whose selector did not match.
    this.statementFalse = //
        "ZALMEBEX.errorMessage(" + //
            shopId + //
            "," + //
            templateId + //
            "," + //
            definitionId + //
            "," + //
            formFieldId + //
            ");";
  }

  private boolean hasSubsequentIfElseClauses() {
    return !javascriptIfElseClauses.isEmpty();
  }

  @Override
  public String asString() {
    // The true branch holds statementTrue followed by every nested clause, so children run only
    // when this selector matched. A silent clause omits its own if, braces and else but still
    // renders its children in place.
    final StringBuilder ifElse = new StringBuilder();

    if (!isSilent) {
      ifElse.append("if(document.querySelector(\"");
      ifElse.append(condition);
      ifElse.append("\")){");

      if (hasTrueStmt) {
        ifElse.append(statementTrue);
      }
    }

    if (hasSubsequentIfElseClauses()) {
      for (final JavascriptIfElseClause javascriptIfElseClause : javascriptIfElseClauses) {
        ifElse.append(javascriptIfElseClause.asString());
      }
    }

    if (!isSilent) {
      ifElse.append("}");

      // Forms and optional nodes get no else branch, so a missing optional node reports no error.
      if (!isFormular && !isOptional) {
        ifElse.append("else{");
        ifElse.append(statementFalse);
        ifElse.append("}");
      }
    }

    return ifElse.toString();
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) { return true; }

    if (o == null || getClass() != o.getClass()) { return false; }

    final JavascriptIfElseClause that = (JavascriptIfElseClause) o;

    // isSelect and hasTrueStmt are left out of both equality and the hash code.
    return new EqualsBuilder()
        .append(isSilent, that.isSilent)
        .append(isFormular, that.isFormular)
        .append(isOptional, that.isOptional)
        .append(javascriptIfElseClauses, that.javascriptIfElseClauses)
        .append(condition, that.condition)
        .append(statementTrue, that.statementTrue)
        .append(statementFalse, that.statementFalse)
        .isEquals();
  }

  @Override
  public int hashCode() {
    return new HashCodeBuilder(17, 37)
        .append(javascriptIfElseClauses)
        .append(condition)
        .append(statementTrue)
        .append(statementFalse)
        .append(isSilent)
        .append(isFormular)
        .append(isOptional)
        .toHashCode();
  }

  @Override
  public String toString() {
    return new ToStringBuilder(this)
        .append("javascriptIfElseClauses", javascriptIfElseClauses)
        .append("condition", condition)
        .append("statementTrue", statementTrue)
        .append("statementFalse", statementFalse)
        .append("isSilent", isSilent)
        .append("isFormular", isFormular)
        .append("isOptional", isOptional)
        .toString();
  }
}
