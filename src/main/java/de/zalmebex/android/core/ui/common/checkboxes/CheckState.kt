package de.zalmebex.android.core.ui.common.checkboxes

/** The three states of a TriStateCheckbox (as the older ui/common/TriStateCheckbox declares them). */
enum class CheckState { CHECKED, UNCHECKED, INDETERMINATE }
