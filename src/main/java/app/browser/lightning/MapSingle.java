/*
 * A Single operator that applies a mapper to the value from a source single. Each subscription
 * wraps the downstream in its own MapSingleObserver and subscribes that wrapper to the source. The
 * disposable and any errors pass straight through, while a success value is mapped first. If the
 * mapper throws or returns null, downstream gets onError in place of onSuccess.
 */
package app.browser.lightning;

import java.util.Objects;

public final class MapSingle<T, R> extends Single<R> {
    public final Mapper2<? super T, ? extends R> mapper;
    public final SourceSingle<? extends T> source;

    public MapSingle(SourceSingle<? extends T> source, Mapper2<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(SingleObserver<? super R> observer) {
        // Only the mapper is shared between subscriptions. Each subscriber gets a fresh wrapper.
        this.source.subscribe(new MapSingle.MapSingleObserver<>(observer, this.mapper));
    }

    public static final class MapSingleObserver<T, R> implements SingleObserver<T> {
        public final SingleObserver<? super R> downstream;
        public final Mapper2<? super T, ? extends R> mapper;

        @Override
        public void onSubscribe(Disposable d) {
            this.downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T t) {
            R r;
            try {
                Mapper2<? super T, ? extends R> mapper = this.mapper;
                r = mapper.apply(t);
                // A null result throws NullPointerException here, which the catch below turns into
                // onError carrying this message.
                Objects.requireNonNull(r, "The mapper function returned a null value.");
            } catch (Throwable e) {
                // The error is logged first and then delivered downstream, and the return keeps
                // onSuccess from also being called.
                BaseUtils.logError(e);
                SingleObserver<? super R> downstream = this.downstream;
                downstream.onError(e);
                return;
            }
            // The downstream call sits outside the try, so an exception thrown by downstream is
            // not passed back to it as an onError.
            this.downstream.onSuccess(r);
        }

        @Override
        public void onError(Throwable e) {
            this.downstream.onError(e);
        }

        public MapSingleObserver(SingleObserver<? super R> argDownstream, Mapper2<? super T, ? extends R> argMapper) {
            this.downstream = argDownstream;
            this.mapper = argMapper;
        }
    }
}
