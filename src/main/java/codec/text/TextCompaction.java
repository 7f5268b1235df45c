/*
 * Turns byte runs, digit runs and text into sequences of numeric values, each appended as one char
 * to a caller's StringBuilder. Bytes are packed six at a time into five base-900 digits, and digit
 * strings up to 44 at a time into base 900. Text goes through sub-modes that emit values below 30,
 * which are then paired. Two static lookup tables, built once from the alphabet arrays, drive the
 * text sub-modes. encodeText returns its final sub-mode so the next call can start from it.
 */
package codec.text;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

@SuppressWarnings("WeakerAccess")
public abstract class TextCompaction {

  public static final byte[] alphabetA = new byte[] {};

  public static final byte[] alphabetB = new byte[] {};

  /**
   * Entry c holds the position of char c in the matching alphabet, or -1.
   */
  public static final byte[] alphabetAIndex = new byte[128];
  public static final byte[] alphabetBIndex = new byte[128];

  static {
    // Only byte values 1 to 127 get a position, because zero and bytes above 127, which are
    // negative in Java, fail the > 0 test. A repeated value keeps its last position.
    Arrays.fill(alphabetAIndex, (byte) -1);
    for (int i = 0; i < alphabetA.length; i++) {
      byte value = alphabetA[i];
      if (value > 0) {
        alphabetAIndex[value] = (byte) i;
      }
    }

    Arrays.fill(alphabetBIndex, (byte) -1);
    for (int i = 0; i < alphabetB.length; i++) {
      byte value = alphabetB[i];
      if (value > 0) {
        alphabetBIndex[value] = (byte) i;
      }
    }
  }

  public static final Charset latin1Charset = StandardCharsets.ISO_8859_1;

  /**
   * Reads only buf[0] through buf[len-1]; pos affects nothing but the choice of leading marker.
   */
  public static void encodeBytes(byte[] buf, int len, int pos, StringBuilder result) {

    // A single byte at position 0, a length that is a multiple of 6, and any other length each get
    // a different leading value.
    if (len == 1 && pos == 0) {
      result.append((char) 913);
    } else {
      if (len % 6 == 0) {
        result.append((char) 924);
      } else {
        result.append((char) 901);
      }
    }

    int offset = 0;
    if (len >= 6) {
      char[] chars = new char[5];
      for (; offset + 6 - 1 < len; offset += 6) {
        // Six bytes form at most a 48-bit number, which is below 900 to the fifth power, so a long
        // holds it and five digits always suffice. Example: bytes 0,0,0,0,1,0 give t = 256, stored
        // as digits 256,0,0,0,0 and appended reversed as 0,0,0,0,256.
        long t = 0;
        for (int i = 0; i < 6; i++) {
          t = (t << 8) + (long) (buf[offset + i] & (long) 0xff);
        }
        for (int i = 0; i < 5; i++) {
          chars[i] = (char) (t % 900);
          t /= 900;
        }
        for (int i = chars.length - 1; i >= 0; i--) {
          result.append(chars[i]);
        }
      }
    }

    // Bytes left after the last full group of six, or all of them when len is under 6, are
    // appended one per char as values 0 to 255.
    for (int i = offset; i < len; i++) {
      result.append((char) (buf[i] & 255));
    }
  }

  /**
   * content from pos to pos+count must be all digits, or BigInteger throws NumberFormatException.
   */
  public static void encodeNumeric(int pos, int count, String content, StringBuilder result) {

    int idx = 0;
    StringBuilder tmp = new StringBuilder(count / 3 + 1);
    BigInteger num900 = BigInteger.valueOf(900);
    BigInteger zero = BigInteger.valueOf(0);
    while (idx < count) {
      tmp.setLength(0);
      int len = Math.min(44, count - idx);

      // The leading 1 keeps leading zeros that a number would drop. Example: "000" becomes 1000 =
      // 1*900 + 100, collected as 100 then 1, and appended most significant first as 1, 100.
      String part = '1' + content.substring(pos + idx, pos + idx + len);
      BigInteger bigint = new BigInteger(part);
      do {
        tmp.append((char) bigint.mod(num900).intValue());
        bigint = bigint.divide(num900);
      } while (!bigint.equals(zero));

      for (int i = tmp.length() - 1; i >= 0; i--) {
        result.append(tmp.charAt(i));
      }

      idx += len;
    }
  }

  /**
   * Runs the text through four sub-modes: 0 for upper case, 1 for lower case, 2 for the first
   * alphabet, and any other value for the second alphabet; ini picks the starting one. Letters are
   * 0 to 25 and space is 26. Values 27, 28 and 29 act as switches, as does 25 in sub-mode 2. The
   * loop body runs before idx is checked, so count must be at least 1, and any char that reaches
   * the lookup tables must be below 128.
   */
  public static int encodeText(int pos, int count, int ini, String content, StringBuilder result) {

    StringBuilder tmp = new StringBuilder(count);
    int idx = 0;
    int submode = ini;
    while (true) {

      int at = pos + idx;
      int ch = content.charAt(at);
      byte b;

      switch (submode) {

        case 0:
          // upper-case letters and space
          if (isUpperOrSpace((char) ch)) {
            if (ch == 32) {
              tmp.append((char) 26);
            } else {
              tmp.append((char) (ch - 65));
            }
          } else {
            if (isLowerOrSpace((char) ch)) {
              tmp.append((char) 27);
              submode = 1;
              // continue skips the idx increment, so the same char is handled again in the new
              // sub-mode.
              continue;
            }
            if (alphabetAIndex[ch] != -1) {
              tmp.append((char) 28);
              submode = 2;
              continue;
            }
            // 29 followed by the second-alphabet index encodes one char without leaving sub-mode
            // 0.
            tmp.append((char) 29);
            tmp.append((char) alphabetBIndex[ch]);
          }
          break;

        case 1:
          // lower-case letters and space
          if (isLowerOrSpace((char) ch)) {
            if (ch == 32) {
              tmp.append((char) 26);
            } else {
              tmp.append((char) (ch - 97));
            }
          } else {
            if (isUpperOrSpace((char) ch)) {
              // 27 followed by the letter encodes one upper-case char while staying in lower case.
              tmp.append((char) 27);
              tmp.append((char) (ch - 65));
            } else {
              if (alphabetAIndex[ch] != -1) {
                tmp.append((char) 28);
                submode = 2;
                continue;
              }
              tmp.append((char) 29);
              tmp.append((char) alphabetBIndex[ch]);
            }
          }
          break;

        case 2:
          // characters of the first alphabet
          b = alphabetAIndex[ch];
          if (b != -1) {
            tmp.append((char) b);
            break;
          }
          if (isUpperOrSpace((char) ch)) {
            tmp.append((char) 28);
            submode = 0;
            continue;
          }
          if (isLowerOrSpace((char) ch)) {
            tmp.append((char) 27);
            submode = 1;
            continue;
          }
          // Sub-mode 3 is entered only when the next char is also in the second alphabet.
          // Otherwise the single char is emitted as 29 plus its index, and the mode stays at 2.
          if (++at < count && alphabetBIndex[content.charAt(at)] != -1) {
            tmp.append((char) 25);
            submode = 3;
            continue;
          }
          tmp.append((char) 29);
          tmp.append((char) alphabetBIndex[ch]);
          break;

        default:
          // characters of the second alphabet
          b = alphabetBIndex[ch];
          if (b == -1) {
            tmp.append((char) 29);
            submode = 0;
            continue;
          }
          tmp.append((char) b);
          break;
      }

      // idx advances only after a char has been emitted, never after a switch.
      if (++idx >= count) {
        break;
      }
    }

    // Values are paired as first*30 + second, so 7 and 4 give 214. An odd count is padded with 29,
    // so a lone 2 becomes 2*30 + 29 = 89.
    int len = tmp.length();
    char code = 0;
    for (int i = 0; i < len; i++) {
      if (i % 2 != 0) {
        code = (char) (code * 30 + tmp.charAt(i));
        result.append(code);
      } else {
        code = tmp.charAt(i);
      }
    }
    if (len % 2 != 0) {
      result.append((char) (code * 30 + 29));
    }

    return submode;
  }

  /**
   * Covers ASCII letters only and is true for space, as isUpperOrSpace is, so sub-modes 0 and 1
   * can both encode space as 26 without switching.
   */
  public static boolean isLowerOrSpace(char ch) {
    return (ch == ' ') || (ch >= 'a' && ch <= 'z');
  }

  public static boolean isUpperOrSpace(char ch) {
    return (ch == ' ') || (ch >= 'A' && ch <= 'Z');
  }
}
