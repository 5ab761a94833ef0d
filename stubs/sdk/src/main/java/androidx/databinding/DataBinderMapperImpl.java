/*
 * Stand-in for the class that the data binding compiler generates into the app: DataBindingUtil
 * creates its mapper by this name, and it hands on to the app's own mapper.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new de.zalmebex.android.flight.DataBinderMapperImpl());
    }
}
