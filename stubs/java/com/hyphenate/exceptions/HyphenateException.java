/* Stand-in for the Hyphenate chat SDK: the checked error of its calls (not the vendor's code) */
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    public HyphenateException(String message) {
        super(message);
    }
}
