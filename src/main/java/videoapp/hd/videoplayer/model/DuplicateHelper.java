/*
 * Carries display data for one file, with name, size, date and duration as preformatted strings.
 * It also holds the File, the absolute path, the last-modified time and a selection flag.
 * compareTo lets callers order instances by modification time.
 */
package videoapp.hd.videoplayer.model;

import java.io.File;

public class DuplicateHelper {
     public String   Name,Size,date,absolutePath ,Duration;
 public  Long  lastModified;


     public File   file2 ;
     /**
      * The constructor does not set this, so it stays null until setSelected is called, and
      * getSelected can return null.
      */
     public  Boolean selected ;

    public DuplicateHelper(String  name, String size, String date, String absolutePath, File filee,String duration,Long modefy) {
        Name = name;
        Size = size;
        this.date = date;
        this.absolutePath = absolutePath;
        file2 = filee;
        this.Duration=duration;
        this.lastModified=modefy;
    }
    /**
     * The argument is cast to DuplicateHelper, so any other type throws ClassCastException. Both
     * times are unboxed, so a null lastModified throws NullPointerException. Times 100 and 200
     * give a negative result, which puts the older file first.
     */
    public int compareTo(Object compareFiles)  {
        long compareTime=((DuplicateHelper)compareFiles).getLastModified();
        //ascending order
        return Long.compare(this.lastModified, compareTime);

    }
    public String getAbsolutePath() {
        return absolutePath;
    }

    public String getDate() {
        return date;
    }

    public String getDuration() {
        return Duration;
    }

    public Boolean getSelected() {
        return selected;
    }

    public File getFile2() {
        return file2;
    }

    public Long getLastModified() {
        return lastModified;
    }

    public String getName() {
        return Name;
    }

    public String getSize() {
        return Size;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public void setFile2(File file24) {
        file2 = file24;
    }

    public void setLastModified(Long lastModified) {
        this.lastModified = lastModified;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setSize(String size) {
        Size = size;
    }
}
