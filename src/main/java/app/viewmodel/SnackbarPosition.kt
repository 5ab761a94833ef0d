package app.viewmodel

/** Edge of the screen a snackbar is shown at. */
enum class SnackbarPosition {
    TOP,
    BOTTOM
}
