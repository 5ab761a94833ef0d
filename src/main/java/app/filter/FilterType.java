package app.filter;

/**
 * Layout of a deals filter, from the type string the deals service sends (PririDexRepository.loadFilters).
 */
public enum FilterType {
    CHECKBOX_SINGLE_SELECT,
    ACCORDION_CHECKBOX_MULTI_SELECT_BLOCK,
    CHECKBOX_MULTI_SELECT,
    INLINE_CHECKBOX_SINGLE_SELECT,
    INLINE_CHECKBOX_MULTI_SELECT,
    CHECKBOX_MULTI_SELECT_BLOCK,
    INLINE_SLIDER,
    ACCORDION_CHECKBOX_SINGLE_SELECT_BLOCK,
    CHECKBOX_SINGLE_SELECT_BLOCK
}
