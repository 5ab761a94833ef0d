package core

/** A screen that hands its result back to the screen that opened it. */
interface ResultListener
