/*
 * Registers the app module's generated binding mapper, so layout lookups through the merged mapper
 * reach the app's bindings.
 */
package android.databinding;

/**
 * The merged mapper that DataBindingUtil uses: it adds the app module's mapper, which in turn
 * brings in the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.telvavan.pawpular.DataBinderMapperImpl());
  }
}
