/*
 * Empty base class with no fields or behaviour of its own.
 */
package videoapp.hd.videoplayer.music.models;

public class ListItem {
}
