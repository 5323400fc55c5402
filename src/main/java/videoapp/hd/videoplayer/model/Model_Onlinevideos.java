/*
 * Plain holder for a name, a bg string and an array of TV objects, filled by the constructor or
 * the setters. The array is stored and returned by reference, not copied.
 */
package videoapp.hd.videoplayer.model;

public class Model_Onlinevideos {

    private String name;
    private String bg;
    private TV[] tvs;


    public Model_Onlinevideos(String name, String bg, TV[] tvs) {
        this.name = name;
        this.bg = bg;
        this.tvs = tvs;
    }

    public String getBg() {
        return bg;
    }

    public String getName() {
        return name;
    }

    public TV[] getTvs() {
        return tvs;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTvs(TV[] tvs) {
        this.tvs = tvs;
    }
}
