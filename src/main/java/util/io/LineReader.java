/*
 * Reads ASCII text lines from a file stream through an 8192-byte buffer. The range from pos to end
 * holds unread bytes that carry over between calls. readLine returns text up to the next newline,
 * dropping one carriage return before it, and gathers a line that spans refills in a growing
 * ByteArrayOutputStream. Reading and closing both lock on the input stream, and close sets the
 * buffer to null so later reads fail.
 */
package util.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public final InputStream input;
    public final Charset charset;
    public byte[] buffer;
    public int pos;
    public int end;

    public LineReader(FileInputStream in, Charset cs) {
        if (cs == null) throw new NullPointerException();
        // Only US-ASCII is accepted, so each byte decodes to exactly one char.
        if (!cs.equals(java.nio.charset.StandardCharsets.US_ASCII)) throw new IllegalArgumentException("Unsupported encoding");
        input = in;
        charset = cs;
        buffer = new byte[8192];
    }

    public String readLine() throws IOException {
        synchronized (input) {
            if (buffer == null) throw new IOException("LineReader is closed");
            // Refills only once every buffered byte is consumed. Hitting end of stream here throws
            // EOFException instead of returning null.
            if (pos >= end) {
                int read = input.read(buffer, 0, buffer.length);
                if (read == -1) throw new EOFException();
                pos = 0;
                end = read;
            }
            for (int i = pos; i != end; ++i) {
                if (buffer[i] == '\n') {
                    // Example: with "ab\r\n" buffered from pos 0, the newline is at i=3 and the
                    // length is 3-0-1=2, giving "ab". The i != pos test keeps buffer[i-1] from
                    // reading before pos on an empty line.
                    String line = new String(buffer, pos, i - pos - ((i != pos && buffer[i - 1] == '\r') ? 1 : 0), charset.name());
                    pos = i + 1;
                    return line;
                }
            }

            // Sized to the leftover bytes plus 80 of headroom for the rest of the line.
            ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
                @Override
                public String toString() {
                    // Drops a trailing '\r' so CRLF line endings are handled.
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };

            while (true) {
                out.write(buffer, pos, end - pos);
                // end is set to -1 before the read, so if read throws, the next call sees pos >=
                // end and refills instead of reusing stale bytes.
                end = -1;
                end = input.read(buffer, 0, buffer.length);
                // At end of stream with no newline, EOFException is thrown and the bytes gathered
                // in out are not returned.
                if (end == -1) throw new EOFException();
                pos = 0;
                for (int i = pos; i != end; ++i) {
                    if (buffer[i] == '\n') {
                        // A carriage return that ended the previous chunk is already in out; the
                        // toString override removes it.
                        if (i != pos) out.write(buffer, pos, i - pos);
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    @Override
    public void close() throws IOException {
        synchronized (input) {
            // Only the first close releases the buffer and closes the stream; any later call does
            // nothing.
            if (buffer != null) {
                buffer = null;
                input.close();
            }
        }
    }
}
