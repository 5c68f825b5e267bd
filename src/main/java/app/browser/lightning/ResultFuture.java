package app.browser.lightning;

import java.util.concurrent.Future;

/**
 * A {@link Future} that is also a {@link Target}.
 */
public interface ResultFuture<R> extends Future<R>, Target<R> {

}
