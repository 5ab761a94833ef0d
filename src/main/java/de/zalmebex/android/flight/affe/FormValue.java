package de.zalmebex.android.flight.affe;

import lombok.Data;

/**
 * One option of a form field: the mapping id it stands for, and the value the page takes for it.
 */
@Data
public class FormValue {
  private String mappingId;
  private String value;
}
