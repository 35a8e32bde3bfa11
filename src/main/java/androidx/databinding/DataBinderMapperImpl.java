/*
 * Registers the app's generated mapper and then the galbedex library's with the merged mapper,
 * which asks them in that order when it binds a layout.
 */
package androidx.databinding;

/**
 * The merged mapper that {@link DataBindingUtil} loads (data binding's generated form): the app's
 * mapper, which brings in the libraries' mappers, and the galbedex library's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new top.valvanix.friendtrack.DataBinderMapperImpl());
        addMapper(new galbedex.lib.DataBinderMapperImpl());
    }
}
