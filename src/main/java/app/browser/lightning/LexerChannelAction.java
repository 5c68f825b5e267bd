package app.browser.lightning;

import org.antlr.v4.runtime.atn.LexerActionType;

/**
 * Implements the {@code channel} lexer action by storing the assigned channel
 * in the handler.
 */
public final class LexerChannelAction implements EventSink {
	
    public final int channel;

    /**
     * Constructs a new {@code channel} action with the specified channel value.
     * @param channel The channel value to store in the handler.
     */
    public LexerChannelAction(int channel) {
        this.channel = channel;
    }

    /**
     * {@inheritDoc}
     * @return This method returns {@code false}.
     */
    @Override
    public boolean isHandled() {
        return false;
    }

    /**
     * {@inheritDoc}
     *
     * <p>This action is implemented by assigning the channel of this action
     * to the handler.</p>
     */
    @Override
    public void setHandler(ActionVisitor h) {
    	h.channel = channel;
    }

    @Override
    public int hashCode() {
        // Mixes the action type with the channel, so equal channels always give equal hashes, as
        // equals() requires.
        int hash = MurmurHash2.update(0, LexerActionType.CHANNEL.ordinal());
        hash = MurmurHash2.update(hash, channel);
       // The count 2 matches the two update calls above.
       return MurmurHash2.finish(hash, 2);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality depends only on the channel number, so two instances with the same channel are
        // interchangeable.
        if ( obj==this ) {
        	return true;
        }
        if ( !(obj instanceof LexerChannelAction) ) {
        	return false;
        }
        return this.channel == ((LexerChannelAction)obj).channel;
    }

    @Override
    public String toString() {
        return String.format("channel(%d)", Integer.valueOf(channel));
    }

}
