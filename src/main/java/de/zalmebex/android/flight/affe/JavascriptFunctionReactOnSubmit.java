package de.zalmebex.android.flight.affe;

import java.util.List;

/**
 * <p>Reads the values of the given fields and, if the definition completes the transaction, ends with
 * a call to the booking service.</p>
 * <p><code>
 * ZALMEBEX.callBookingService(21);
 * </code></p>
 */
class JavascriptFunctionReactOnSubmit extends JavascriptFunction {
  private List<FormField> fields;
  private int shopId;
  private int templateId;
  private int definitionId;
  private FormMapping formMapping;
  private boolean completesTransaction;

  private JavascriptFunctionReactOnSubmit() {
    super("reactOnSubmit");
  }

  /**
   * @param fields
   *        Collection of fields to read out.
   * @param definitionId
   *        Definition's unique id.
   * @param formMapping
   *        Mapping passed on to the fields.
   * @param completesTransaction
   *        Controls generation of call to ZALMEBEX.callBookingService
   */
  public static JavascriptFunction create(//
      final List<FormField> fields, //
      final int shopId, //
      final int templateId, //
      final int definitionId, //
      final FormMapping formMapping, //
      final boolean completesTransaction //
  ) {
    final JavascriptFunctionReactOnSubmit javascriptFunctionReactOnSubmit = new JavascriptFunctionReactOnSubmit();

    // The list is kept by reference; codeBlock later changes the ids on these fields.
    javascriptFunctionReactOnSubmit.fields = fields;
    javascriptFunctionReactOnSubmit.shopId = shopId;
    javascriptFunctionReactOnSubmit.templateId = templateId;
    javascriptFunctionReactOnSubmit.definitionId = definitionId;
    javascriptFunctionReactOnSubmit.formMapping = formMapping;
    javascriptFunctionReactOnSubmit.completesTransaction = completesTransaction;

    return javascriptFunctionReactOnSubmit;
  }

  @Override
  public String codeBlock() {
    final StringBuilder codeBlock = new StringBuilder();

    // The ids are pushed down each subtree right before refactor, which writes them into the error
    // calls. This overwrites whatever ids the fields held before.
    for (final FormField field : fields) {
      field.setShopId(shopId);
      field.setTemplateId(templateId);
      field.setDefinitionId(definitionId);

      // Top-level fields have no parent selector; 1 selects reading the values out of the page.
      final JavascriptIfElseClause javascriptIfElseClause = field.refactor("", 1, formMapping);

      if (javascriptIfElseClause != null) {
        codeBlock.append(javascriptIfElseClause.asString());
      }
    }

    // Appended after all reads, so the call follows every read. A definitionId of 21 gives
    // "callBookingService(21);".
    if (completesTransaction) {
      codeBlock.append("ZALMEBEX.callBookingService(");
      codeBlock.append(definitionId);
      codeBlock.append(");");
    }

    return codeBlock.toString();
  }
}
