/*
 * Accumulates written bytes in one of two modes chosen by the constructor and fixed in kind. In
 * mode 0, the backing array is borrowed from a BufferPool, grown by swapping pool arrays, and
 * handed back on close or finalize. In mode 1, the stream behaves as a plain
 * ByteArrayOutputStream, and toString decodes the bytes with the holder's charset. Every
 * overridden method switches on kind, so owner must always be cast to the type that matches it.
 */
package app.diskcache;

import textio.CharsetHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

// kind 0 borrows its buffer from a BufferPool, kind 1 collects one line decoded with the holder's charset
public final class PooledByteArrayOutputStream extends ByteArrayOutputStream {
    /**
     * Holds the BufferPool in mode 0 and the CharsetHolder in mode 1; each cast below relies on
     * kind to pick the right type.
     */
    public final Object owner;
    public final int kind;

    /**
     * The implicit super() allocates a default array that is replaced at once. The request is
     * raised to at least 256, so a size of 0 or 10 still asks the pool for 256 bytes.
     */
    public PooledByteArrayOutputStream(BufferPool pool, int size) {
        kind = 0;
        this.owner = pool;
        this.buf = pool.getBuffer(Math.max(size, 256));
    }

    /**
     * Locks the same monitor that ByteArrayOutputStream's own synchronized writes use, so no other
     * writer can run between the capacity check and the write.
     */
    private synchronized void writeByteSynchronized(int b) {
        this.ensureCapacity(1);
        super.write(b);
    }

    private synchronized void writeBytesSynchronized(byte[] buffer, int offset, int len) {
        this.ensureCapacity(len);
        super.write(buffer, offset, len);
    }

    /**
     * Grows through the pool rather than letting the superclass allocate. For example, with count
     * 250, burstSize 10 and a 256-byte buffer, 260 > 256, so it requests 2 * 260 = 520 bytes.
     */
    public void ensureCapacity(int burstSize) {
        if (this.count + burstSize <= this.buf.length) {
            return;
        }
        BufferPool pool = (BufferPool) this.owner;
        byte[] newBuffer = pool.getBuffer(2 * (this.count + burstSize));
        // Only the first count bytes hold data, so only those are copied before the old array goes
        // back to the pool.
        System.arraycopy(this.buf, 0, newBuffer, 0, this.count);
        pool.returnBuffer(this.buf);
        this.buf = newBuffer;
    }

    @Override
    public void close() throws IOException {
        switch (kind) {
            case 0: {
                BufferPool poolField = (BufferPool) this.owner;
                poolField.returnBuffer(this.buf);
                // The array now belongs to the pool again, and clearing the reference stops this
                // stream from reading or writing an array the pool may hand out elsewhere.
                this.buf = null;
                super.close();
                return;
            }
            default: {
                super.close();
                return;
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        switch (kind) {
            case 0: {
                BufferPool pool = (BufferPool) this.owner;
                pool.returnBuffer(this.buf);
                return;
            }
            default: {
                super.finalize();
                return;
            }
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1: {
                int length = this.count;
                // drops a trailing carriage return
                int validLength = length > 0 && this.buf[length - 1] == 13 ? length - 1 : length;
                CharsetHolder holder = (CharsetHolder) this.owner;
                try {
                    return new String(this.buf, 0, validLength, holder.charset.name());
                } catch (UnsupportedEncodingException e) {
                    // The name comes from an existing Charset object, so the lookup by name is
                    // expected to succeed.
                    throw new AssertionError(e);
                }
            }
            default: {
                // Mode 0 falls back to the superclass, which decodes with the platform default
                // charset.
                return super.toString();
            }
        }
    }

    @Override
    public void write(int b) {
        switch (kind) {
            case 0: {
                // Mode 0 routes through ensureCapacity so growth comes from the pool; other modes
                // let the superclass enlarge its own array.
                this.writeByteSynchronized(b);
                return;
            }
            default: {
                super.write(b);
                return;
            }
        }
    }

    @Override
    public void write(byte[] data, int offset, int len) {
        switch (kind) {
            case 0: {
                this.writeBytesSynchronized(data, offset, len);
                return;
            }
            default: {
                super.write(data, offset, len);
                return;
            }
        }
    }

    /**
     * Mode 1 gets its own array of the given size from super(size); the holder is read only in
     * toString.
     */
    public PooledByteArrayOutputStream(CharsetHolder holder, int size) {
        super(size);
        kind = 1;
        this.owner = holder;
    }
}
