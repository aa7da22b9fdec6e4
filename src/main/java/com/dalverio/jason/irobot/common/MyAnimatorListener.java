package com.dalverio.jason.irobot.common;

import android.animation.AnimatorListenerAdapter;

/** An animator listener with no-op callbacks; callers override only what they need. */
public class MyAnimatorListener extends AnimatorListenerAdapter {
}
