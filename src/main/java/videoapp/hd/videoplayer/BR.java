/*
 * Data-binding variable id constant: _all is 0, which DataBinderMapperImpl maps back to "_all".
 */
package videoapp.hd.videoplayer;

public class BR {
    public static final int _all = 0;
}
