/* Stand-in for AnyLayer 3.x (per.goweii.anylayer): popup alignment constants (only those the project uses). */
package per.goweii.anylayer;

public final class Align {

    private Align() {
    }

    public enum Direction {
        VERTICAL
    }

    public enum Horizontal {
        CENTER
    }

    public enum Vertical {
        BELOW
    }
}
