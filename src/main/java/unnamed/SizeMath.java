// Fits a page size within maximum bounds, keeping its aspect ratio; never below 1 pixel per side.
package unnamed;

public final class SizeMath {
    public static ValuePair fitWithin(int width, int height, int maxWidth, int maxHeight) {
        double scale = Math.min((double) maxWidth / width, (double) maxHeight / height);
        int w = Math.max(1, (int) Math.floor(width * scale));
        int h = Math.max(1, (int) Math.floor(height * scale));
        return new ValuePair(w, h);
    }
}
