/*
 * Passes bytes through from a wrapped stream, either enforcing a byte budget or counting the bytes
 * read, depending on which constructor built it. Each override switches on mode. Mode 0 routes
 * reads, skip and available through remaining and keeps its own mark/reset of that budget. Mode 1
 * defers to FilterInputStream and adds each successful read's count to markedRemaining. In mode 0,
 * reset needs an earlier mark and a wrapped stream that supports marks.
 */
package app.core;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Mode 0 caps reads at {@code remaining} bytes and supports mark/reset of that limit;
 * mode 1 counts the bytes read in {@code markedRemaining}.
 */
public final class LimitedInputStream extends FilterInputStream {
    public final int mode;
    /**
     * In mode 0 this is the budget saved by the last mark, and it stays -1 until a mark is made.
     * In mode 1 it starts at the long default of 0 and grows with each read.
     */
    public long markedRemaining;
    public long remaining;

    /**
     * Synchronized so the wrapped stream's mark and the saved budget change together.
     */
    private final synchronized void setMark(int readLimit) {
        this.in.mark(readLimit);
        this.markedRemaining = this.remaining;
    }

    public LimitedInputStream(InputStream inputStream) {
        super(inputStream);
        this.mode = 0;
        this.markedRemaining = -1;
        this.remaining = 1048577L;
    }

    @Override
    public int available() throws IOException {
        switch (this.mode) {
            case 0:
                return (int) Math.min((long) this.in.available(), this.remaining);
            default:
                return super.available();
        }
    }

    @Override
    public void mark(int readLimit) {
        switch (this.mode) {
            case 0:
                setMark(readLimit);
                return;
            default:
                super.mark(readLimit);
                return;
        }
    }

    @Override
    public final int read() throws IOException {
        switch (this.mode) {
            case 0:
                // An exhausted budget reports end-of-stream without touching the wrapped stream.
                if (this.remaining == 0) {
                    return -1;
                }
                int read = this.in.read();
                if (read == -1) {
                    return -1;
                }
                this.remaining -= 1;
                return read;
            default:
                int readByte = super.read();
                if (readByte != -1) {
                    this.markedRemaining += 1;
                }
                return readByte;
        }
    }

    public LimitedInputStream(BufferedInputStream bufferedInputStream, long limit) {
        super(bufferedInputStream);
        this.mode = 1;
        this.remaining = limit;
    }

    private final synchronized void resetToMark() throws IOException {
        if (!this.in.markSupported()) {
            throw new IOException("Mark not supported");
        }
        if (this.markedRemaining == -1) {
            throw new IOException("Mark not set");
        }
        this.in.reset();
        // Suppose a mark is made at remaining 100 and then 30 bytes are read. This brings
        // remaining back from 70 to 100, so bytes read again after the reset count against the
        // budget again.
        this.remaining = this.markedRemaining;
    }

    @Override
    public void reset() throws IOException {
        switch (this.mode) {
            case 0:
                resetToMark();
                return;
            default:
                super.reset();
                return;
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        switch (this.mode) {
            case 0:
                if (this.remaining == 0) {
                    return -1;
                }
                // With remaining 10, a request for 64 bytes asks the wrapped stream for 10; if it
                // yields 4, remaining drops to 6.
                int read = this.in.read(buffer, offset, (int) Math.min((long) length, this.remaining));
                if (read == -1) {
                    return -1;
                }
                this.remaining -= (long) read;
                return read;
            default:
                int readCount = super.read(buffer, offset, length);
                if (readCount != -1) {
                    this.markedRemaining += (long) readCount;
                }
                return readCount;
        }
    }

    @Override
    public long skip(long byteCount) throws IOException {
        switch (this.mode) {
            case 0:
                // The budget falls only by the bytes actually skipped, which may be fewer than
                // were asked for.
                long skip = this.in.skip(Math.min(byteCount, this.remaining));
                this.remaining -= skip;
                return skip;
            default:
                return super.skip(byteCount);
        }
    }
}
