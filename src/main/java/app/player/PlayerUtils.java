package app.player;

public final class PlayerUtils {
    private PlayerUtils() {
    }

    /** Whole numbers lose their ".0": 2.0 gives "2", 44.1 gives "44.1". */
    public static String formatNumber(float number) {
        return number == (long) number ? String.valueOf((long) number) : String.valueOf(number);
    }
}
