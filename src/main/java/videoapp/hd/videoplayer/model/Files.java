/*
 * Groups fixed names for the file provider authority, the storage folder, the database and the
 * shared-preference files; the private constructor blocks instantiation.
 */
package videoapp.hd.videoplayer.model;

public class Files {

    private Files() {}

    public static final String PROVIDER_AUTHORITY = "videoapp.hd.videoplayer.provider";
    public static final String EXTERNAL_FILES_FOLDER = "Video Player";
    public static final String DB = "Videos.db";
    public static final String	SHARED_PREFS	=	"Videos.sp";
    public static final String SAVED_FEEDBACK_PREFS	=	"SavedFeedback.sp";



}
