/*
 * Subclasses the support-library FileProvider without adding behavior.
 */
package com.gartaro.money.cat.main.download;

import android.support.v4.content.FileProvider;

public class SdwFileProvider extends FileProvider {
}
