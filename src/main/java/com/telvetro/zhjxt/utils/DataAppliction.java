/*
 * Empty Application subclass that adds no behavior of its own.
 */
package com.telvetro.zhjxt.utils;

import android.app.Application;

public class DataAppliction extends Application {
}
