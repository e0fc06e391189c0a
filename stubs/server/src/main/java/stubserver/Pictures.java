package stubserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * What the stand-in "recognises" in a picture: the text fields it carries as "key=value" lines in a
 * QR code on it (a certificate photo's fields for OCR, the person a face photo shows for the face
 * match). A picture without a readable code carries no fields. {@link #png(Map)} makes such a
 * picture, for the seeded certificates and for anyone who wants one to photograph. The areas draw
 * their other pictures here too: one colour all over ({@link #solid}), a text's QR code
 * ({@link #qr}), any image as a PNG ({@link #png(BufferedImage)}).
 */
public final class Pictures {

    private static final int MODULE = 8;

    private Pictures() {
    }

    /** The fields the picture (PNG, JPEG…) carries; empty when it carries none or is no picture. */
    public static Map<String, String> fields(byte[] picture) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (picture == null) {
            return fields;
        }
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(picture));
            if (image == null) {
                return fields;
            }
            int w = image.getWidth();
            int h = image.getHeight();
            int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            Result result = new QRCodeReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints);
            return fields(result.getText());
        } catch (IOException | ReaderException e) {
            // no picture, or no code on it: no fields
        }
        return fields;
    }

    /** The fields a code's text carries ("key=value" lines). */
    public static Map<String, String> fields(String text) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String line : text.split("\\r?\\n")) {
            int eq = line.indexOf('=');
            if (eq > 0) {
                fields.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        }
        return fields;
    }

    /** A PNG showing the fields as a QR code. */
    public static byte[] png(Map<String, String> fields) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('\n');
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 4);
            BitMatrix matrix = new QRCodeWriter().encode(text.toString(), BarcodeFormat.QR_CODE, 0, 0, hints);
            BufferedImage image = new BufferedImage(matrix.getWidth() * MODULE, matrix.getHeight() * MODULE,
                    BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    image.setRGB(x, y, matrix.get(x / MODULE, y / MODULE) ? 0x000000 : 0xFFFFFF);
                }
            }
            return png(image);
        } catch (WriterException e) {
            throw new IllegalArgumentException("cannot draw " + fields, e);
        }
    }

    /** A PNG of width × height pixels all in one colour (0xRRGGBB). */
    public static byte[] solid(int width, int height, int rgb) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        return png(image);
    }

    /** A PNG of size × size pixels showing the text as a QR code, drawn in an image of that type. */
    public static byte[] qr(String text, int size, int imageType) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        BufferedImage image = new BufferedImage(size, size, imageType);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        return png(image);
    }

    /** The image as PNG bytes. */
    static byte[] png(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
