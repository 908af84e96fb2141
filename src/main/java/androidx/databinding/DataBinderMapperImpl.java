package androidx.databinding;

/**
 * The app-wide mapper that DataBindingUtil loads by this name, as data binding generates it for
 * the app module (com.valrovex.nb): it merges that module's mapper, which hands on to every
 * library module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.valrovex.nb.DataBinderMapperImpl());
  }
}
