/*
 * Resolves a named file under the datastore subfolder of the application context's files
 * directory.
 */
package app.datastore;

import android.content.Context;

import java.io.File;

public final class DataStoreFiles {
    public static final File getDataStoreFile(Context context, String fileName) {
        return new File(context.getApplicationContext().getFilesDir(), "datastore/" + fileName);
    }
}
