package favourites

import androidx.lifecycle.ViewModel

/** Backs the bookmark action of the hotel details. */
class FavouritesViewModel : ViewModel()
