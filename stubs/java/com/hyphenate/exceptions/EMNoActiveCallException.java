/* Stand-in for the Hyphenate chat SDK: ending a call when there is none (not the vendor's code) */
package com.hyphenate.exceptions;

public class EMNoActiveCallException extends HyphenateException {
    public EMNoActiveCallException(String message) {
        super(message);
    }
}
