/*
 * A Component that can return a SourceToken.
 */
package app.browser.lightning;

public interface ProviderSource extends Component {
    SourceToken getSource();
}
