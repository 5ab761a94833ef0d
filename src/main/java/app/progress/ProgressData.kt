package app.progress

/** What a progress bar shows: its visibility (View.VISIBLE, GONE ...) and its progress. */
data class ProgressData(val visibility: Int, val progress: Int)
