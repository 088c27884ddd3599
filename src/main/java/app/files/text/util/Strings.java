package app.files.text.util;

/** The string and clock helpers under this package's name: TextConcat, on AppHelpers (newBuilder). */
public class Strings extends support.text.TextConcat {
}
