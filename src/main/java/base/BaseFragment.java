package base;

import android.app.Application;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dialogs.WarningDialogHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Base of the hotel screens: hands out the view model factory and providers, tells whether the
 * view is created for the first time, and takes a back press action.
 */
public abstract class BaseFragment extends Fragment {

    private boolean initialLoad = true;

    /** Shows the screen's alert dialogs. */
    public final WarningDialogHelper warningDialogHelper = new WarningDialogHelper();

    /** Creates the hotel view models: those that take the Application, and those that take nothing. */
    public ViewModelProvider.Factory getViewModelFactory() {
        return ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
    }

    public ViewModelProvider.Factory viewModelFactory() {
        return getViewModelFactory();
    }

    /** View models scoped to this fragment. */
    public ViewModelProvider viewModelProvider() {
        return new ViewModelProvider(this, getViewModelFactory());
    }

    public ViewModelProvider fragmentViewModelProvider() {
        return viewModelProvider();
    }

    /** View models shared by the screens of the activity. */
    public ViewModelProvider activityViewModelProvider() {
        return new ViewModelProvider(requireActivity(), getViewModelFactory());
    }

    /** True until the fragment's first view is destroyed: false when the view is created again. */
    public boolean isInitialLoad() {
        return initialLoad;
    }

    /** Runs action on a back press while the view lives. */
    public void setOnBackPressedAction(final Function0<Unit> action) {
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        action.invoke();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        initialLoad = false;
    }
}
