package ui.fragment

/** Look of a toolbar's up button. */
enum class ToolbarStyle {
    DEFAULT,
    BACK,
    Blue,
    CONTENT
}
