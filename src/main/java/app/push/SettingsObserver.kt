package app.push

/** Marks a component that stores the user's push settings (AppController). */
interface SettingsObserver
