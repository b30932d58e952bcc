package androidx.databinding;

/**
 * Normally generated: DataBindingUtil loads this class by name and asks it for each layout's
 * binding; it hands on to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Lookups for the app's own layouts all go through this one added mapper.
    addMapper(new com.lanrorix.android.iot.app.DataBinderMapperImpl());
  }
}
