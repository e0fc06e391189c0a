/*
 * Draws each digit, which must be 0 to 9 because it indexes FONT, as a 5x7 glyph read row by row.
 * It is scaled by one cell size that fits both dimensions and centred over random grey noise.
 */
package stubserver;

import java.awt.image.BufferedImage;
import java.util.Random;

/** A captcha picture: the digits drawn with a 5x7 pixel font over a noisy background. */
final class Captcha {

    private static final String[] FONT = {
            "01110100011001110101110011000101110", "00100011000010000100001000010001110",
            "01110100010000100010001000100011111", "11111000100010000010000011000101110",
            "00010001100101010010111110001000010", "11111100001111000001000011000101110",
            "00110010001000011110100011000101110", "11111000010001000100010000100001000",
            "01110100011000101110100011000101110", "01110100011000101111000010001001100"};

    private Captcha() {
    }

    static byte[] png(String digits, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Random random = new Random();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, random.nextInt(12) == 0 ? 0xB0B0B0 : 0xF4F4F4);
            }
        }
        int cell = Math.max(1, Math.min(width / (digits.length() * 6 + 1), height / 9));
        int left = (width - cell * (digits.length() * 6 - 1)) / 2;
        int top = (height - cell * 7) / 2;
        for (int i = 0; i < digits.length(); i++) {
            String glyph = FONT[digits.charAt(i) - '0'];
            for (int p = 0; p < 35; p++) {
                if (glyph.charAt(p) == '1') {
                    fill(image, left + (i * 6 + p % 5) * cell, top + (p / 5) * cell, cell, 0x1E3A8A);
                }
            }
        }
        return Pictures.png(image);
    }

    private static void fill(BufferedImage image, int x0, int y0, int size, int rgb) {
        for (int y = y0; y < y0 + size && y < image.getHeight(); y++) {
            for (int x = x0; x < x0 + size && x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
    }
}
