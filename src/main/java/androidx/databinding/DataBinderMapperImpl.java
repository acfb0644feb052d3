/*
 * Registers the app module's mapper so DataBindingUtil can find the binding class for each of this
 * app's layouts.
 */
package androidx.databinding;

/**
 * Generated file. Do not modify!
 * The mapper that DataBindingUtil creates: it merges the app module's mapper, which in turn
 * brings in the mappers of the libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.brilalor.gjirafavideo.DataBinderMapperImpl());
    }
}
