/*
 * Static helpers that copy a stream, read it into a byte array or UTF-8 text, hash it into a hex
 * string, and close resources while ignoring close failures. toByteArray and
 * decodeStringFromStream build on copy and closeSilently, and getDigest without a size passes -1,
 * which means read to end of stream.
 */
package videoapp.hd.videoplayer.model;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Miscellaneous I/O utility methods.
 */
public class IOUtils {
    private static final int BUF_SIZE = 8192;
    private static final int MAX_INT = Integer.MAX_VALUE;
    private static final String TAG = IOUtils.class.getSimpleName();

    private IOUtils() {
    }

    /**
     * A null argument is skipped and only IOException is swallowed; runtime exceptions from close
     * still propagate.
     */
    public static void closeSilently(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            // Do nothing
        }
    }

    /**
     * Neither stream is closed or flushed, so toByteArray(InputStream) leaves its stream to the
     * caller; the return value is the byte count, 0 for an empty input.
     */
    public static long copy(InputStream is, OutputStream os) throws IOException {
        long count = 0;
        int n;
        byte[] buffer = new byte[BUF_SIZE];
        while ((n = is.read(buffer)) != -1) {
            os.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    public static String decodeStringFromStream(InputStream is) throws IOException {
        InputStreamReader reader = null;
        StringBuilder sb = null;
        try {
            reader = new InputStreamReader(is, "utf-8");
            char[] buff = new char[BUF_SIZE];
            int len;
            while ((len = reader.read(buff)) != -1) {
                if (sb == null) {
                    sb = new StringBuilder();
                }
                sb.append(buff, 0, len);
            }
            // sb is created on the first read that returns data, so an empty stream gives null,
            // not an empty string; closing the reader in finally also closes the caller's stream.
            return sb != null ? sb.toString() : null;
        } finally {
            closeSilently(reader);
        }
    }

    public static String getDigest(InputStream is, String algorithm)
            throws IOException, NoSuchAlgorithmException {
        return getDigest(is, -1, algorithm);
    }

    public static byte[] toByteArray(File file) throws IOException {
        FileInputStream is = null;
        try {
            is = new FileInputStream(file);
            return toByteArray(is);
        } finally {
            closeSilently(is);
        }
    }

    public static String getDigest(InputStream is, long inputSize, String algorithm)
            throws IOException, NoSuchAlgorithmException {
        MessageDigest m = MessageDigest.getInstance(algorithm);
        long total = 0;
        // The buffer is the declared size capped at BUF_SIZE: inputSize 10000 gives 8192, then the
        // loop reads 8192 and then 1808 bytes and stops when the remainder reaches 0, while a
        // negative size reads to end of stream.
        int size = Math.min(BUF_SIZE, inputSize < 0 ? MAX_INT : (int) inputSize & MAX_INT);
        int n, read;
        byte[] buffer = new byte[size];
        while (true) {
            if (inputSize < 0) {
                n = size;
            } else if ((read = (int) (inputSize - total) & MAX_INT) == 0) {
                break;
            } else {
                n = Math.min(read, size);
            }
            if ((read = is.read(buffer, 0, n)) == -1) {
                break;
            }
            total += read;
            m.update(buffer, 0, read);
        }
        // Signum 1 makes the digest a positive number, so the output is lowercase hex with no sign
        // and no leading zeros.
        BigInteger bi = new BigInteger(1, m.digest());
        return bi.toString(16);
    }

    public static byte[] toByteArray(InputStream is) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        copy(is, bos);
        return bos.toByteArray();
    }

}
