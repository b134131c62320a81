/*
 * Registers the app's own mapper when DataBindingUtil instantiates this class, so layouts of both
 * the app and its dependency modules resolve through a single merged lookup.
 */
package androidx.databinding;

/**
 * What the data binding compiler would generate: the mapper DataBindingUtil instantiates. It
 * merges the app's mapper and, through its dependencies, the base module's and the base
 * adapters' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.albedor.android.DataBinderMapperImpl());
    }
}
