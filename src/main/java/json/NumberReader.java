package json;

public interface NumberReader {

    /**
     * Reads one number from in and reports failures as T4.d_2.
     */
    Number readNumber(T4.a_2 in) throws T4.d_2;
}
