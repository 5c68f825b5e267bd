/*
 * Each call to run flattens the bundle into a pooled Parcel and writes its marshalled bytes over
 * any earlier file of that name; nothing is written before run.
 */
package app.browser.lightning;

import android.app.Application;
import android.os.Bundle;
import android.os.Parcel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the saved tabs' bundle to a file in the app's files directory.
 */
public final class TabsSaver implements Action {
    public final Application application;
    public final String fileName;
    public final Bundle bundle;

    public TabsSaver(Application application, String fileName, Bundle bundle) {
        this.application = application;
        this.fileName = fileName;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        // The finally block recycles the pooled parcel whether or not the write fails.
        Parcel parcel = Parcel.obtain();
        try (FileOutputStream out = new FileOutputStream(new File(application.getFilesDir(), fileName))) {
            parcel.writeBundle(bundle);
            out.write(parcel.marshall());
        } catch (IOException e) {
            // An IOException is only printed, so run returns normally either way.
            e.printStackTrace();
        } finally {
            parcel.recycle();
        }
    }
}
