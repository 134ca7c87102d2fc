/*
 * Checks the app's FileProvider setup for the authority below. A file written in the cache
 * directory gets a content URI whose stream returns the written text. A file in the files
 * directory is refused, because FileProvider throws IllegalArgumentException for paths outside its
 * configured roots.
 */
package com.zalvetia.EncouragementQuotesDaily.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
public class GenericFileProviderTest {

    /**
     * Must equal the authority declared for the provider, or getUriForFile throws for every file.
     */
    private static final String AUTHORITY = "com.zalvetia.EncouragementQuotesDaily.fileprovider";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void servesACacheFileByContentUriAndRefusesOthers() throws Exception {
        File file = new File(app.getCacheDir(), "quote.txt");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("Keep going");
        }
        Uri uri = FileProvider.getUriForFile(app, AUTHORITY, file);
        assertEquals("content", uri.getScheme());
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(app.getContentResolver().openInputStream(uri)))) {
            assertEquals("Keep going", reader.readLine());
        }

        try {
            // Same file name, different directory: the root alone decides whether a file can be
            // shared, so reaching fail() means that directory became shareable.
            FileProvider.getUriForFile(app, AUTHORITY, new File(app.getFilesDir(), "quote.txt"));
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
