package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

class LineReader implements Closeable {

    private int pos, limit;
    private final InputStream inputStream;
    private final Charset charset;
    private byte buffer[];

    public LineReader(InputStream in, Charset charset) {
        this(in, 8192, charset);
    }

    /**
     * 读取一行，不含末尾的换行符
     */
    public String readLine() throws IOException {
        synchronized (inputStream) {
            if (buffer == null)
                throw new IOException("LineReader is closed");
            if (pos >= limit)
                fill();

            for (int i = pos; i != limit; ++i) {
                if (buffer[i] == (byte) '\n') {
                    int eol = i != pos && buffer[i - 1] == '\r' ? i - 1 : i;
                    String res = new String(buffer, pos, eol - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            ByteArrayOutputStream out = new ByteArrayOutputStream(limit - pos + 80) {
                @Override
                public String toString() {
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };

            while (true) {
                out.write(buffer, pos, limit - pos);
                limit = -1;
                fill();

                for (int i = pos; i != limit; ++i) {
                    if (buffer[i] == (byte) '\n') {
                        if (i != pos)
                            out.write(buffer, pos, i - pos);
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    @Override
    public void close() throws IOException {
        synchronized (inputStream) {
            if (buffer != null) {
                buffer = null;
                inputStream.close();
            }
        }
    }

    public LineReader(InputStream in, int capacity, Charset charset) {
        if (in == null || charset == null)
            throw null;
        if (capacity < 0)
            throw new IllegalArgumentException("capacity <= 0");
        if (!(charset.equals(StandardCharsets.US_ASCII)))
            throw new IllegalArgumentException("Unsupported encoding");

        this.inputStream = in;
        this.charset = charset;
        buffer = new byte[capacity];
    }

    private void fill() throws IOException {
        int result = inputStream.read(buffer, 0, buffer.length);
        if (result == -1)
            throw new EOFException();
        pos = 0;
        limit = result;
    }
}
