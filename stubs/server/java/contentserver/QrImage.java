// Stand-in (part of the replacement content server, see ContentServer): draws a text as a QR code
// PNG (zxing encodes, the JDK writes the image) for the QR images the app shows (login, log-off, feedback, PIN reset).
package contentserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

final class QrImage {
    private QrImage() {
    }

    /** The text's QR code at the width the call asks (width, 300 when none), kept between 100 and 1000. */
    static byte[] png(String text, ContentServer.Call call) throws WriterException, IOException {
        return png(text, Math.min(1000, Math.max(100, call.intParam("width", 300))));
    }

    static byte[] png(String text, int size) throws WriterException, IOException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
