package app.browser.lightning;

import java.util.Iterator;

public final class TransformingIterator2 extends TransformingIterator<Object, Object> {
    public final Mapper mapper;

    public TransformingIterator2(final Iterator iterator, final Mapper mapper) {
        super(iterator);
        this.mapper = mapper;
    }

    @Override
    public Object transform(final Object from) {
        // Each element is converted solely by mapper; this class adds no conversion of its own.
        return mapper.apply(from);
    }

}
