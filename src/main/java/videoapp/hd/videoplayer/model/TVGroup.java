/*
 * Mutable group of TV objects with a name and a bg string, with value equality over all three
 * fields. After the no-argument constructor, the fields stay null until the setters fill them.
 */
package videoapp.hd.videoplayer.model;

import java.util.Arrays;
import java.util.Objects;

public class TVGroup {
    private String name;
    private String bg;
    private TV[] tvs;

    public TVGroup() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TVGroup tvGroup = (TVGroup) o;
        // Arrays.equals compares the arrays element by element, so group equality depends on how
        // TV defines equals.
        return Objects.equals(name, tvGroup.name) &&
                Objects.equals(bg, tvGroup.bg) &&
                Arrays.equals(tvs, tvGroup.tvs);
    }

    public String getBg() {
        return bg;
    }

    public String getName() {
        return name;
    }

    public TV[] getTVs() {
        return tvs;
    }

    @Override
    public int hashCode() {
        // bg is left out of the hash; this still fits equals, because equal groups always have
        // equal name and tvs.
        int result = Objects.hash(name);
        result = 31 * result + Arrays.hashCode(tvs);
        return result;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The caller's array is kept, so later changes to it alter this group's equals and hashCode.
     */
    public void setTVs(TV[] tvs) {
        this.tvs = tvs;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TVGroup{name='")
                .append(name).append('\'')
                .append("bg='")
                .append(bg).append('\'')
                .append(", tvs=")
                .append(Arrays.toString(tvs))
                .append('}');
        return sb.toString();
    }


    public TVGroup(String name, String bg, TV[] tvs) {
        this.name = name;
        this.bg = bg;
        this.tvs = tvs;
    }
}
