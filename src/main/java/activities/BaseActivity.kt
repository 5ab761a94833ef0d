package activities

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

/** Base of the hotel activities: hands out the view model factory, as base.BaseFragment does for the hotel screens. */
abstract class BaseActivity : AppCompatActivity() {

    fun viewModelFactory(): ViewModelProvider.Factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
}
