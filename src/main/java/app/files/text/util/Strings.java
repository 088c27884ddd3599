package app.files.text.util;

/** The mediation string and clock helpers (see support.text.TextConcat). */
public class Strings extends support.text.TextConcat {
}
