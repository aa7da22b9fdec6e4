/* Stand-in for PictureSelector: its settings constants (not the vendor's code) */
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;
}
