// Stand-in for the class the data-binding compiler generates into the app (not served on Maven Central): joins this app's mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new videoapp.hd.videoplayer.DataBinderMapperImpl());
    }
}
