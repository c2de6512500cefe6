/*
 * Decides whether text is a number by trying the parse and catching its failure.
 */
package renvanex.com.economiccalculations;

/**
 * The calculation screens check each field with this before parsing it. Text that reads as no
 * number, such as an empty field or a lone "." or "-", is flagged like an empty field.
 */
final class NumberInput {

    private NumberInput() {
    }

    static boolean isNumber(CharSequence text) {
        try {
            // parseDouble trims surrounding whitespace and accepts forms such as 1e3 or NaN; a
            // null text fails in toString.
            Double.parseDouble(text.toString());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
