/* Stand-in for the Hyphenate chat SDK: a call placed while not logged in or already calling (not the vendor's code) */
package com.hyphenate.exceptions;

public class EMServiceNotReadyException extends HyphenateException {
    public EMServiceNotReadyException(String message) {
        super(message);
    }
}
