package mylibsutil;

/**
 * Stand-in for the maker's utility library (mylibsutil): the height of a banner slot, in dp.
 */
public enum AdSizeBanner {
    HEIGHT_250DP(250);

    private final int value;

    AdSizeBanner(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
