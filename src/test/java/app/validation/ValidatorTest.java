/*
 * Checks Validator.isValid: the test expects false for ordinary text and a NullPointerException
 * for null text.
 */
package app.validation;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** The constant text1 must equal is a hidden string (null here), so no text matches it. */
public class ValidatorTest {
    @Test
    public void noTextMatchesTheHiddenConstant() {
        assertFalse(Validator.isValid("anything", "x"));
    }

    @Test(expected = NullPointerException.class)
    public void nullTextThrows() {
        Validator.isValid(null, "x");
    }
}
