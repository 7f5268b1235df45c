/*
 * Recycles byte arrays so callers can reuse them instead of allocating new ones. Each returned
 * array goes into two lists: bufferBySize, kept ordered by bufferComparator, which getBuffer scans
 * for the first array long enough, and lruList, whose head is evicted first. Eviction happens when
 * currentSize, the summed length of pooled arrays, exceeds sizeLimit. Every public method is
 * synchronized on the pool, so both lists and the counter change together.
 */
package app.diskcache;

import app.database.SortComparator;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

public final class ByteArrayPool {

    public static final SortComparator bufferComparator = new SortComparator(9);
    public final ArrayList lruList;
    public final Object bufferBySize;
    public int currentSize;
    public final int sizeLimit;

    public ByteArrayPool(int currentSize, ArrayList lruList, int sizeLimit, InputStream stream) {
        this.currentSize = currentSize;
        this.lruList = lruList;
        this.sizeLimit = sizeLimit;
        this.bufferBySize = new ArrayList();
    }

    /**
     * Hands back a pooled array that may be longer than len, so callers must rely on len rather
     * than buf.length. When no pooled array fits, a fresh one of exactly len bytes is allocated
     * and the pool is left unchanged.
     */
    public synchronized byte[] getBuffer(int len) {
        for (int i = 0; i < ((ArrayList) bufferBySize).size(); i++) {
            byte[] buf = (byte[]) ((ArrayList) bufferBySize).get(i);
            if (buf.length >= len) {
                currentSize -= buf.length;
                ((ArrayList) bufferBySize).remove(i);
                lruList.remove(buf);
                return buf;
            }
        }
        return new byte[len];
    }

    public synchronized void returnBuffer(byte[] buf) {
        // An array longer than the whole limit is dropped, since pooling it would push currentSize
        // past sizeLimit at once. One of exactly sizeLimit bytes is still accepted.
        if (buf == null || buf.length > sizeLimit) return;
        lruList.add(buf);
        int pos = Collections.binarySearch((ArrayList) bufferBySize, buf, bufferComparator);
        if (pos < 0) {
            pos = -pos - 1;
        }
        ((ArrayList) bufferBySize).add(pos, buf);
        currentSize += buf.length;
        trimToSize();
    }

    public synchronized void trimToSize() {
        while (currentSize > sizeLimit) {
            // The oldest returned array is evicted first and taken out of the ordered list too, so
            // both lists keep holding the same arrays.
            byte[] buf = (byte[]) lruList.remove(0);
            ((ArrayList) bufferBySize).remove(buf);
            currentSize -= buf.length;
        }
    }

    public ByteArrayPool() {
        lruList = new ArrayList();
        bufferBySize = new ArrayList(64);
        currentSize = 0;
        sizeLimit = 4096;
    }
}
