/*
 * Message event kinds, each carrying a fixed integer number exposed through NumberedEnum's
 * getNumber.
 */
package app.message;

import encoding.NumberedEnum;

public enum MessageEventType implements NumberedEnum {
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2);

    private final int number_;

    MessageEventType(int number) {
        this.number_ = number;
    }

    @Override
    public int getNumber() {
        return this.number_;
    }
}
