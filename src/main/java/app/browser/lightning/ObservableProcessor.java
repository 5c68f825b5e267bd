package app.browser.lightning;

/**
 * 可观察处理器接口
 */
public interface ObservableProcessor<T,R> extends ReactiveObserver<T>, StreamPublisher<R>{

}
