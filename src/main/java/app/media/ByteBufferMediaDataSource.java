/*
 * Exposes an in-memory ByteBuffer to Android media APIs as a MediaDataSource. The reported size is
 * the buffer limit, and each read moves the position of that one buffer.
 */
package app.media;

import android.media.MediaDataSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferMediaDataSource extends MediaDataSource {
    public final ByteBuffer buffer;

    public ByteBufferMediaDataSource(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    @Override
    public final void close() {
    }

    @Override
    public final long getSize() {
        return buffer.limit();
    }

    @Override
    public final int readAt(long position, byte[] dst, int offset, int size) {
        ByteBuffer byteBuffer = this.buffer;
        int bufferLimit = byteBuffer.limit();
        // At or past the limit the read returns -1 and the buffer is left as it was.
        if (position >= bufferLimit) {
            return -1;
        }
        ((Buffer) byteBuffer).position((int) position);
        int remaining = byteBuffer.remaining();
        // The copy is capped at what remains: with limit 100, position 90 and size 32, remaining
        // is 10, so 10 bytes are copied and 10 is returned.
        int min = Math.min(size, remaining);
        byteBuffer.get(dst, offset, min);
        return min;
    }
}
