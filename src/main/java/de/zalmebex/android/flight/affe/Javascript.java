/*
 * Collects the script for pages whose URL matches one regular expression. Clauses and functions
 * are added through the package-private add methods, and asString joins the text of every clause,
 * then of every function, with no separator. Template.refactor gathers one such object per form
 * definition into a Javascripts list, which concatenates them in turn.
 */
package de.zalmebex.android.flight.affe;

import de.zalmebex.android.flight.affe.common.Output;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * <p>Script for the pages matching {@link #url}, made of if-else clauses followed by functions.</p>
 */
public class Javascript implements //
    Output //
{
  /**
   * Regular expression the page URL has to match.
   */
  private String url;

  /**
   * Rendered in insertion order, before any function.
   */
  private List<JavascriptIfElseClause> javascriptIfElseClauses = new ArrayList<JavascriptIfElseClause>();

  private List<JavascriptFunction> javascriptFunctions = new ArrayList<JavascriptFunction>();

  /**
   * Pattern.matches requires the whole URL to match, not just a part of it: pattern "a.*" matches
   * "abc", but pattern "b" does not match "abc".
   */
  public boolean matchesUrl(final String url) {
    return Pattern.matches(this.url, url);
  }

  public void setUrl(final String url) {
    this.url = url;
  }

  public String getUrl() {
    return url;
  }

  void addJavascriptIfElseClause(final JavascriptIfElseClause javascriptIfElseClause) {
    javascriptIfElseClauses.add(javascriptIfElseClause);
  }

  void addJavascriptFunction(final JavascriptFunction javascriptFunction) {
    javascriptFunctions.add(javascriptFunction);
  }

  @Override
  public String asString() {
    // Clauses come first and functions last; an object with neither yields an empty string.
    final StringBuilder javascript = new StringBuilder();

    for (final JavascriptIfElseClause javascriptIfElseClause : javascriptIfElseClauses) {
      javascript.append(javascriptIfElseClause.asString());
    }

    for (final JavascriptFunction javascriptFunction : javascriptFunctions) {
      javascript.append(javascriptFunction.asString());
    }

    return javascript.toString();
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) { return true; }

    if (o == null || getClass() != o.getClass()) { return false; }

    final Javascript that = (Javascript) o;

    return new EqualsBuilder()
        .append(url, that.url)
        .append(javascriptIfElseClauses, that.javascriptIfElseClauses)
        .append(javascriptFunctions, that.javascriptFunctions)
        .isEquals();
  }

  @Override
  public int hashCode() {
    return new HashCodeBuilder(17, 37)
        .append(url)
        .append(javascriptIfElseClauses)
        .append(javascriptFunctions)
        .toHashCode();
  }

  @Override
  public String toString() {
    return new ToStringBuilder(this)
        .append("url", url)
        .append("javascriptIfElseClauses", javascriptIfElseClauses)
        .append("javascriptFunctions", javascriptFunctions)
        .toString();
  }
}
