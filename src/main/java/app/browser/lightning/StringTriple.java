/*
 * Mutable holder of three strings; left, middle and right become first, second and third.
 */
package app.browser.lightning;

public class StringTriple {
	
		public String first;
		
		public String second;
		
		public String third;
		
		public StringTriple(String left, String middle, String right) {
			this.first = left;
			this.second = middle;
			this.third = right;
		}
}
