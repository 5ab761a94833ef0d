package base;

/** Base of the hotel search forms. */
public abstract class BaseSearchFormFragment extends BaseFragment {
}
