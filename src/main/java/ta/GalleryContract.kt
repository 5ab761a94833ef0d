package ta

/** A screen that shows the hotel's image grid. */
interface GalleryContract
