/*
 * A predicate pair that decides which references and which classes pass.
 */
package app.browser.lightning;

public interface Filter {
	boolean accept(ReferenceInterner ref);
	boolean acceptClass(Class<?> type);
}
