package base;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** Base of the hotel bookmark bottom sheets: hands out the view model factory. */
public abstract class BaseBottomSheet extends BottomSheetDialogFragment {

    public ViewModelProvider.Factory viewModelFactory() {
        return ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
    }
}
