package app.datastore;

import android.content.Context;

import java.io.File;

public final class DataStoreFiles {
    /**
     * Returns filesDir/datastore/<fileName> from the application context, whichever context is
     * passed.
     */
    public static final File getDataStoreFile(Context $this$dataStoreFile, String fileName) {
        return new File($this$dataStoreFile.getApplicationContext().getFilesDir(), "datastore/" + fileName);
    }
}
