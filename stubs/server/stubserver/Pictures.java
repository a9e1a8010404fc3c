/*
 * Image work for the stand-in services, with javax.imageio and java.awt.image: decoding what the
 * app uploads, the transforms that stand in for the real AI models, and the stored results that
 * the services hand back as URLs on this server.
 */
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class Pictures {
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final String baseUrl;

    Pictures(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** Stores a PNG of the image and returns its URL on this server. */
    String store(BufferedImage image) {
        String id = UUID.randomUUID().toString().replace("-", "") + ".png";
        files.put(id, png(image));
        return baseUrl + "/files/" + id;
    }

    byte[] file(String id) {
        return files.get(id);
    }

    /** Decodes an uploaded image; null when the bytes hold none. */
    public static BufferedImage decode(byte[] bytes) {
        try {
            return bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
    }

    static byte[] png(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    interface PixelMap {
        int map(int argb);
    }

    static BufferedImage mapPixels(BufferedImage src, PixelMap map) {
        BufferedImage out = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < src.getHeight(); y++) {
            for (int x = 0; x < src.getWidth(); x++) {
                out.setRGB(x, y, map.map(src.getRGB(x, y)));
            }
        }
        return out;
    }

    private static int argb(int a, int r, int g, int b) {
        return (a << 24) | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
    }

    private static int clamp(int v) {
        return Math.max(0, Math.min(255, v));
    }

    private static int luma(int c) {
        return (299 * ((c >> 16) & 255) + 587 * ((c >> 8) & 255) + 114 * (c & 255)) / 1000;
    }

    public static BufferedImage grey(BufferedImage src) {
        return mapPixels(src, c -> {
            int l = luma(c);
            return argb(c >>> 24, l, l, l);
        });
    }

    /** Blends every pixel toward a colour by the given share (0..1). */
    public static BufferedImage tint(BufferedImage src, int rgb, double share) {
        return mapPixels(src, c -> argb(c >>> 24,
                (int) (((c >> 16) & 255) * (1 - share) + ((rgb >> 16) & 255) * share),
                (int) (((c >> 8) & 255) * (1 - share) + ((rgb >> 8) & 255) * share),
                (int) ((c & 255) * (1 - share) + (rgb & 255) * share)));
    }

    /** Colours a grey picture: dark to blue, bright to warm. */
    public static BufferedImage colorize(BufferedImage src) {
        return mapPixels(src, c -> {
            int l = luma(c);
            // Colour here comes only from brightness, not from a colourization model: l=200 gives
            // red 224, green 200, blue 176, while l=50 gives red 24, green 50, blue 76.
            return argb(c >>> 24, l + (l - 128) / 3, l, l - (l - 128) / 3);
        });
    }

    public static BufferedImage contrast(BufferedImage src, double factor) {
        return mapPixels(src, c -> argb(c >>> 24, (int) ((((c >> 16) & 255) - 128) * factor + 128),
                (int) ((((c >> 8) & 255) - 128) * factor + 128), (int) (((c & 255) - 128) * factor + 128)));
    }

    public static BufferedImage saturate(BufferedImage src, double factor) {
        return mapPixels(src, c -> {
            int l = luma(c);
            return argb(c >>> 24, (int) (l + (((c >> 16) & 255) - l) * factor),
                    (int) (l + (((c >> 8) & 255) - l) * factor), (int) (l + ((c & 255) - l) * factor));
        });
    }

    /** Cartoon look: few colour levels. */
    public static BufferedImage posterize(BufferedImage src, int levels) {
        int step = 256 / levels;
        return mapPixels(src, c -> argb(c >>> 24, ((c >> 16) & 255) / step * step,
                ((c >> 8) & 255) / step * step, (c & 255) / step * step));
    }

    public static BufferedImage scale(BufferedImage src, int width, int height) {
        BufferedImage out = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(src, 0, 0, width, height, null);
        g.dispose();
        return out;
    }

    /** Cut-out: the colour of the corners is taken as background and made transparent. */
    public static BufferedImage cutOut(BufferedImage src) {
        int w = src.getWidth() - 1;
        int h = src.getHeight() - 1;
        int[] corners = {src.getRGB(0, 0), src.getRGB(w, 0), src.getRGB(0, h), src.getRGB(w, h)};
        int r = 0;
        int g = 0;
        int b = 0;
        for (int c : corners) {
            r += (c >> 16) & 255;
            g += (c >> 8) & 255;
            b += c & 255;
        }
        Color bg = new Color(r / 4, g / 4, b / 4);
        return mapPixels(src, c -> {
            int d = Math.abs(((c >> 16) & 255) - bg.getRed()) + Math.abs(((c >> 8) & 255) - bg.getGreen())
                    + Math.abs((c & 255) - bg.getBlue());
            // Background removal here is a colour test against the corner mean, not a learned
            // segmentation: a summed channel difference under 60 becomes fully transparent and
            // every other pixel is made opaque, so subject areas near the corner colour vanish
            // too.
            return d < 60 ? 0 : c | 0xFF000000;
        });
    }

    /** Fills the masked pixels (bright in the mask) with the mean colour of the unmasked ones. */
    public static BufferedImage inpaint(BufferedImage image, BufferedImage mask) {
        BufferedImage m = mask.getWidth() == image.getWidth() && mask.getHeight() == image.getHeight()
                ? mask : scale(mask, image.getWidth(), image.getHeight());
        long r = 0;
        long g = 0;
        long b = 0;
        long n = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                if (luma(m.getRGB(x, y)) < 128) {
                    int c = image.getRGB(x, y);
                    r += (c >> 16) & 255;
                    g += (c >> 8) & 255;
                    b += c & 255;
                    n++;
                }
            }
        }
        // The masked area gets one flat colour rather than reconstructed content: the mean of the
        // unmasked pixels, or opaque white when the mask covers every pixel.
        int fill = n == 0 ? 0xFFFFFFFF : argb(255, (int) (r / n), (int) (g / n), (int) (b / n));
        BufferedImage out = mapPixels(image, c -> c);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                if (luma(m.getRGB(x, y)) >= 128) {
                    out.setRGB(x, y, fill);
                }
            }
        }
        return out;
    }
}
