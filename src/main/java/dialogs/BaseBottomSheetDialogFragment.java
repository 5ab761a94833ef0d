package dialogs;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the hotel dialog sheets. Its view models are shared with the activity, so the screen
 * under the sheet sees what the sheet emits.
 */
public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {

    public ViewModelProvider viewModelProvider() {
        return new ViewModelProvider(requireActivity(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication()));
    }
}
