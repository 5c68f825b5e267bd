package app.browser.lightning;

import android.webkit.WebView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;

/**
 * Writes the start page as files/homepage.html and loads it. The screen shows the home marks in its place.
 */
public final class StartPageInitializer implements HomePageInitializer {
    @Override
    public void load(WebView view, Map<String, String> headers) {
        File page = new File(view.getContext().getFilesDir(), "homepage.html");
        try (FileWriter writer = new FileWriter(page)) {
            writer.write("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                    + view.getContext().getString(R.string.app_name) + "</title></head><body></body></html>");
        } catch (IOException e) {
            e.printStackTrace();
        }
        view.loadUrl("file://" + page.getAbsolutePath(), headers);
    }
}
