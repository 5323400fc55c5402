/*
 * Subclasses the AndroidX FileProvider with no changes, so the app has its own provider class for
 * content URIs.
 */
package videoapp.hd.videoplayer.FileManager;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {}
