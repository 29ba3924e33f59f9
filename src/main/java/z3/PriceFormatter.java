/*
 * Formats a price with a dollar sign and two decimals using US number style, so 25 gives "$25.00".
 */
package z3;

import java.util.Locale;

public class PriceFormatter {

	public static String format(float price) {
		return String.format(Locale.US, "$%.2f", price);
	}
}
