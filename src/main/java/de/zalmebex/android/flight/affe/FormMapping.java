package de.zalmebex.android.flight.affe;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * <p>What a form definition's fields are filled from, by the template's "mappingType". Only a
 * traveller mapping takes the passenger's data; its position picks the passenger.</p>
 */
@Getter
@ToString
@EqualsAndHashCode
public class FormMapping {
  public static final String TRAVELLER = "TRAVELLER";

  private final String mappingType;

  FormMapping(final String mappingType) {
    this.mappingType = mappingType;
  }

  /**
   * A new mapping of the type; the type's case is ignored.
   */
  public static FormMapping valueOf(final String mappingType) {
    return TRAVELLER.equalsIgnoreCase(mappingType) ? new Traveller() : new FormMapping(mappingType);
  }

  @Getter
  @Setter
  @ToString(callSuper = true)
  @EqualsAndHashCode(callSuper = true)
  public static class Traveller extends FormMapping {
    private int position;

    Traveller() {
      super(TRAVELLER);
    }
  }
}
