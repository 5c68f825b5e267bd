/*
 * Hosts the plain reader as a single scrolling TextView built in code instead of from a layout.
 * onCreate injects the schedulers and dialog fields through Injector and then builds the view
 * tree. showMessage sets the screen title and the body text. ArticleContent and ProgressEvent are
 * immutable title-and-text pairs, shaped to match showMessage's two arguments.
 */
package pp.browser.lightning.view.reading_old;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.Scheduler;
import pp.browser.lightning.data.di.Injector;

/**
 * The plain reader: shows a page's article as a title and its text.
 */
public class ReadingActivity extends AppCompatActivity {
    public static int mode;
    public Scheduler networkThread;
    public Scheduler mainThread;
    public ProgressDialog progressDialog;
    public TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before any view is built. networkThread and mainThread are filled here,
        // not by this class.
        Injector.getInjector(this).inject(this);
        textView = new TextView(this);
        ScrollView scrollView = new ScrollView(this);
        // The ScrollView's only child is the TextView, so long article text scrolls vertically.
        scrollView.addView(textView);
        setContentView(scrollView);
    }

    public void showMessage(String title, String message) {
        setTitle(title);
        textView.setText(message);
    }

    /** The article found in a page. */
    public static final class ArticleContent {
        public final String title;
        public final String text;

        public ArticleContent(String title, String text) {
            this.title = title;
            this.text = text;
        }
    }

    /** A reading step's outcome, shown as a message. */
    public static final class ProgressEvent {
        public final String title;
        public final String message;

        public ProgressEvent(String title, String message) {
            this.title = title;
            this.message = message;
        }
    }
}
