package videoapp.hd.videoplayer.filter;

import java.util.ArrayList;

import videoapp.hd.videoplayer.model.DuplicateHelper;

/**
 * One group of files with equal contents: its name ("Group - n") and the files in it.
 */
public class DuplicateFiles {
    public String name;
    public ArrayList<DuplicateHelper> duplicates;

    public DuplicateFiles(String name, ArrayList<DuplicateHelper> duplicates) {
        this.name = name;
        this.duplicates = duplicates;
    }
}
