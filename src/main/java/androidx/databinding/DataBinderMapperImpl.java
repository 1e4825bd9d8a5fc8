package androidx.databinding;

/** The mapper DataBindingUtil loads: it merges the app module's mapper and its dependencies. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.cyrarix.mandarin.DataBinderMapperImpl());
  }
}
