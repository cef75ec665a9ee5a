package androidx.databinding;

/**
 * Generated glue: the mapper DataBindingUtil loads by this name, which the data-binding compiler writes into each
 * app. It hands each layout to the app's own mapper (com.samsung.android.game.gamehome.DataBinderMapperImpl).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.samsung.android.game.gamehome.DataBinderMapperImpl());
    }
}
