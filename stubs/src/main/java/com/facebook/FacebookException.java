// Stand-in for the Facebook SDK's FacebookException (com.facebook.android:facebook-core), which is
// not served here: the error a Facebook call reports.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
