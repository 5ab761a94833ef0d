package ui.fragment

/** Marks a fragment that hides the bottom navigation while it is shown. */
interface ButtonViewHolder
