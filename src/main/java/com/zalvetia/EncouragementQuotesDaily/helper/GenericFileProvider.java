/*
 * Subclasses the support-library FileProvider without changes, giving the app its own provider
 * class.
 */
package com.zalvetia.EncouragementQuotesDaily.helper;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
