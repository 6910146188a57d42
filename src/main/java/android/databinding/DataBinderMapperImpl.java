package android.databinding;

/**
 * The app-level mapper DataBindingUtil starts from: this app's mapper, plus (through its
 * collectDependencies) the mappers of the libraries it uses.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new cp.cleaner.newcooler.DataBinderMapperImpl());
  }
}
