package app.browser.lightning;

public final class SingletonFactory implements Provider {

    public static final class Holder {
        public static final SingletonFactory INSTANCE = new SingletonFactory();
    }

    @Override
    public final Object get() {
        return new ProvidedInstance();
    }
}
